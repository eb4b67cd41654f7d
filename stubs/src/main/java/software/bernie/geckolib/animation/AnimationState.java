// Stand-in for GeckoLib's AnimationState: only what InGen Genes calls (stubs/, see README).
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.constant.dataticket.DataTicket;

import org.jetbrains.annotations.Nullable;

/**
 * One frame's input to an animation controller: limb swing and whether the animatable moves,
 * plus extra data by ticket. AnimationController.process links it to the controller that
 * setAndContinue and setControllerSpeed act on.
 */
public class AnimationState<T extends GeoEntity> {
    private final float limbSwingAmount;
    private final boolean isMoving;
    private final Map<DataTicket<?>, Object> data = new HashMap<>();
    @Nullable
    private AnimationController<T> controller;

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

    void setController(AnimationController<T> controller) { this.controller = controller; }

    public void setControllerSpeed(float speed) {
        if (controller != null) controller.setAnimationSpeed(speed);
    }

    /** Sets the controller's animation and keeps it playing. */
    public PlayState setAndContinue(RawAnimation animation) {
        if (controller != null) controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
