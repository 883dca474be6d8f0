/*
 * Carries a client's edit to one tier's block list, or to its break count, stored in
 * GartalinConfig. On the server thread the handler checks the supplied password against the config
 * before anything else, then dispatches on the action text. For "breaks", the weight field carries
 * the count. The player gets one chat message when the config reports a change and another when it
 * does not.
 */
package com.gartalin.network;

import com.gartalin.config.GartalinConfig;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record EditTierBlocksPayload(int tier, String action, String itemId, int weight, String password) implements CustomPacketPayload {

    public static final Type<EditTierBlocksPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("gartalin", "edit_tier_blocks"));

    /**
     * Wire order is tier, action, itemId, weight, password, with the strings as UTF-8. It must
     * match the record's component order.
     */
    public static final StreamCodec<FriendlyByteBuf, EditTierBlocksPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.INT, EditTierBlocksPayload::tier,
                    ByteBufCodecs.STRING_UTF8, EditTierBlocksPayload::action,
                    ByteBufCodecs.STRING_UTF8, EditTierBlocksPayload::itemId,
                    ByteBufCodecs.INT, EditTierBlocksPayload::weight,
                    ByteBufCodecs.STRING_UTF8, EditTierBlocksPayload::password,
                    EditTierBlocksPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(EditTierBlocksPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Nothing happens unless the context player is a ServerPlayer.
            if (!(context.player() instanceof ServerPlayer player)) return;

            // A wrong password stops the request before any config call, after a message to the
            // player.
            if (!GartalinConfig.isEditorPasswordValid(payload.password())) {
                player.displayClientMessage(Component.literal("Gartalin editor: sifre hatali."), false);
                return;
            }

            // Matching ignores case, so "SET" behaves like "set". A null action becomes empty and
            // matches no branch.
            String action = payload.action() == null ? "" : payload.action().toLowerCase();
            boolean changed = false;

            // "add", "set" and "setweight" all lead to the same add-or-update call.
            if ("add".equals(action) || "set".equals(action) || "setweight".equals(action)) {
                changed = GartalinConfig.addOrUpdateTierBlock(payload.tier(), payload.itemId(), payload.weight());
            } else if ("remove".equals(action)) {
                changed = GartalinConfig.removeTierBlock(payload.tier(), payload.itemId());
            } else if ("breaks".equals(action)) {
                changed = GartalinConfig.setTierAdvanceCount(payload.tier(), payload.weight());
            }

            // An unknown action leaves changed false, so it gets the same failure message as an
            // edit the config refused.
            if (changed) {
                player.displayClientMessage(Component.literal("Gartalin editor: kaydedildi."), false);
            } else {
                player.displayClientMessage(Component.literal("Gartalin editor: degisiklik uygulanamadi."), false);
            }
        });
    }
}
