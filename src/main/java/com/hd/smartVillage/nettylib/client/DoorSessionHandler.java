/*
 * Inbound end of the connection pipeline. Each decoded JSON text is parsed and its method field
 * read. A matching AnswerRepEvent with type 1 to 5 is then posted on the default EventBus for
 * subscribers. Unknown methods are dropped. Idle events are consumed, and an inactive channel or
 * any exception closes the context.
 */
package com.hd.smartVillage.nettylib.client;

import android.text.TextUtils;

import com.hd.smartVillage.nettylib.event.AnswerRepEvent;
import com.hd.smartVillage.nettylib.util.L;
import com.hd.smartVillage.nettylib.vo.AnswerRepBean;
import com.hd.smartVillage.utils.LogUtils;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DoorSessionHandler extends SimpleChannelInboundHandler {

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws JSONException {

        // Only the method is copied into the bean; no other JSON field travels with the event.
        AnswerRepBean mAnswerBean = new AnswerRepBean();
        LogUtils.log("netty", "this is chanelread0+++" + msg.toString());
        // Non-JSON text or a missing method key throws JSONException, which reaches
        // exceptionCaught and closes the connection; the empty check below therefore only filters
        // an empty method value.
        JSONObject data = new JSONObject(msg.toString());
        String method = data.getString("method");
        if (TextUtils.isEmpty(method)) {
            return;
        }
        mAnswerBean.setMethod(data.getString("method"));
        LogUtils.log("sz", "method:" + method);
        L.e("mAnswerBean:  " + mAnswerBean.toString());
        //dm_accept_doorlock
        if (method.equals("dm_accept_doorlock")) {
            // Event types: accept 1, close 2, open 3, release 4, occupied 5.
            EventBus.getDefault().post(new AnswerRepEvent(1, mAnswerBean));
        } else if (mAnswerBean.getMethod().equals("dm_close_from_doorlock")) {
            EventBus.getDefault().post(new AnswerRepEvent(2, mAnswerBean));

        } else if (mAnswerBean.getMethod().equals("dm_open_doorlock")) {
            EventBus.getDefault().post(new AnswerRepEvent(3, mAnswerBean));
        } else if (mAnswerBean.getMethod().equals("dm_release_doorlock")) {
            EventBus.getDefault().post(new AnswerRepEvent(4, mAnswerBean));

        } else if (mAnswerBean.getMethod().equals("dm_occupied_from_doorlock")) {
            EventBus.getDefault().post(new AnswerRepEvent(5, mAnswerBean));

        } else {
            //丢弃数据
            return;
        }

    }


    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // IdleStateHandler fires these after 5 s without reads, writes or either; every state is
        // consumed here with no action and not passed on, while other events go to the next
        // handler.
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent event = (IdleStateEvent) evt;
            switch (event.state()) {
                case READER_IDLE:
                    break;
                case WRITER_IDLE:
                    break;
                case ALL_IDLE:
                    break;
                default:
                    break;
            }
        } else {
            super.userEventTriggered(ctx, evt);
        }
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx)
            throws Exception {
        super.channelActive(ctx);

    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // The inactive event is forwarded first, then the context is closed.
        super.channelInactive(ctx);
        L.e("channelInactive");
        ctx.close();

    }


    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // super passes the exception on down the pipeline before the connection is closed, so any
        // error in channelRead0 ends the session.
        super.exceptionCaught(ctx, cause);
        L.e("exceptionCaught");
        ctx.close();
    }


    /**
     * Writes and flushes a message, closing the connection when the write fails.
     */
    private void sendMsg(final ChannelHandlerContext ctx, final Object msg) {
        ctx.channel().writeAndFlush(msg).addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) {
                if (future.isSuccess()) {
                    L.e("send mag:" + msg.toString() + " success");
                } else {
                    L.e("send mag:" + msg.toString() + " fail");
                    ctx.close();
                }
            }
        });
    }

}
