// Stand-in for GeckoLib's PlayState: only what InGen Genes calls (stubs/, see README).
package software.bernie.geckolib.animation;

public enum PlayState {
    CONTINUE, STOP
}
