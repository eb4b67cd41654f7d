// Stand-in for GeckoLib's DataTicket: only what InGen Genes calls (stubs/, see README).
package software.bernie.geckolib.constant.dataticket;

/** A typed key for a value stored in an AnimationState; {@code D} is the value type. */
public record DataTicket<D>(String id) {}
