// Stand-in for GeckoLib's DataTickets: only what InGen Genes calls (stubs/, see README).
package software.bernie.geckolib.constant;

import software.bernie.geckolib.constant.dataticket.DataTicket;
import software.bernie.geckolib.model.data.EntityModelData;

/** Keys for the per-frame data a renderer hands to a model through an AnimationState. */
public final class DataTickets {
    private DataTickets() {}

    public static final DataTicket<EntityModelData> ENTITY_MODEL_DATA = new DataTicket<>("entity_model_data");
}
