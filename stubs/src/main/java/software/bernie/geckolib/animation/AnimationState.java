// Stand-in for GeckoLib's AnimationState: only what InGen Genes calls (stubs/, see README).
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.constant.dataticket.DataTicket;

import org.jetbrains.annotations.Nullable;

/**
 * One frame's input to an animation controller: limb swing and whether the animatable moves,
 * plus extra data by ticket. Nothing is played here, so the controller's speed and animation
 * are not kept.
 */
public class AnimationState<T extends GeoEntity> {
    private final float limbSwingAmount;
    private final boolean isMoving;
    private final Map<DataTicket<?>, Object> data = new HashMap<>();

    public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
        this.limbSwingAmount = limbSwingAmount;
        this.isMoving = isMoving;
    }

    public float getLimbSwingAmount() { return limbSwingAmount; }

    public boolean isMoving() { return isMoving; }

    @SuppressWarnings("unchecked")
    @Nullable
    public <D> D getData(DataTicket<D> ticket) { return (D) data.get(ticket); }

    public <D> void setData(DataTicket<D> ticket, D value) { data.put(ticket, value); }

    public void setControllerSpeed(float speed) {
    }

    /** Sets the controller's animation and keeps it playing. */
    public PlayState setAndContinue(RawAnimation animation) {
        return PlayState.CONTINUE;
    }
}
