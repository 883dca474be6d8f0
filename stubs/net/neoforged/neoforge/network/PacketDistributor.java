// Stand-in for NeoForge (the host, not rebuilt): sends a payload from the client to the integrated server, through its codec.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Runs the handler at once in the calling thread, with the client player as sender, after encoding
 * and decoding through the codec, unlike NeoForge, which sends the payload over the connection.
 */
public class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        send(PayloadRegistrar.TO_SERVER.get(payload.type()), payload, Minecraft.getInstance().player);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(PayloadRegistrar.ToServer<T> registered,
            CustomPacketPayload payload, Player sender) {
        if (registered == null) {
            throw new IllegalStateException("Unregistered payload " + payload.type().id());
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        registered.codec().encode(buf, (T) payload);
        registered.handler().handle(registered.codec().decode(buf), new IPayloadContext() {
            @Override
            public Player player() {
                return sender;
            }

            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                // NeoForge queues this work on the main thread; here it runs at once.
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
