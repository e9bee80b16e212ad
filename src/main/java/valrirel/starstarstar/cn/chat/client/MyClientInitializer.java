/*
 * Sets up each chat channel's pipeline and turns its events into messages on one Android Handler.
 * The decoder cuts inbound bytes into frames, and ClientHandler copies each frame out as
 * CHAT_MSG_ACCEPT. The channel going up or down becomes CHAT_MSG_CONNECT or CHAT_MSG_DISCONNECT,
 * and outbound byte[] passes through LengthBasedEncoder.
 */
package valrirel.starstarstar.cn.chat.client;

import android.os.Handler;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import valrirel.starstarstar.cn.chat.activity.ChatActivity;
import valrirel.starstarstar.cn.chat.protocol.LengthBasedEncoder;

/**
 * Pipeline of the chat channel: frames in by their int length (which counts itself) and handed
 * whole, length included, to mHandler as byte[]; byte[] out through LengthBasedEncoder.
 */
public class MyClientInitializer extends ChannelInitializer<SocketChannel> {

    private final Handler mHandler;

    public MyClientInitializer(Handler mHandler) {
        this.mHandler = mHandler;
    }

    @Override
    protected void initChannel(SocketChannel ch) throws Exception {
        ChannelPipeline pipeline = ch.pipeline();
        // Frames reach at most 1 MiB. The length is the first 4 bytes, the adjustment of -4 is
        // there because the length counts itself, and strip 0 keeps the header: a length of 20
        // gives a 20-byte frame.
        pipeline.addLast("decoder", new LengthFieldBasedFrameDecoder(1024 * 1024, 0, 4, -4, 0));
        pipeline.addLast("encoder", new LengthBasedEncoder());
        pipeline.addLast("handler", new ClientHandler(mHandler));
    }

    static class ClientHandler extends SimpleChannelInboundHandler<ByteBuf> {
        private final Handler mHandler;

        ClientHandler(Handler mHandler) {
            this.mHandler = mHandler;
        }

        @Override
        public void channelActive(ChannelHandlerContext ctx) throws Exception {
            super.channelActive(ctx);
            mHandler.sendEmptyMessage(ChatActivity.CHAT_MSG_CONNECT);
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf msg) throws Exception {
            // The bytes are copied out because SimpleChannelInboundHandler releases msg once
            // channelRead0 returns, so the ByteBuf itself must not reach the Handler.
            byte[] bytes = new byte[msg.readableBytes()];
            msg.readBytes(bytes);
            mHandler.obtainMessage(ChatActivity.CHAT_MSG_ACCEPT, bytes).sendToTarget();
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            super.channelInactive(ctx);
            mHandler.sendEmptyMessage(ChatActivity.CHAT_MSG_DISCONNECT);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            cause.printStackTrace();
            // Any pipeline error, including an oversize frame, closes the channel, which fires
            // channelInactive and so CHAT_MSG_DISCONNECT.
            ctx.close();
        }
    }
}
