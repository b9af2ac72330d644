/*
 * Lazily created singleton that owns one Netty TCP client connection to a given ip and port.
 * doConnect opens the channel on an RxJava io thread and sends a dm_alive_doorlock message. It
 * then keeps that thread blocked until the channel closes, retrying connects that fail. Inbound
 * JSON is handled by DoorSessionHandler. send writes to the current channel while it is active,
 * and stop closes the channel and cancels pending work. An authentication flag and key are kept in
 * static fields shared across instances.
 */
package com.hd.smartVillage.nettylib.client;

import com.google.gson.Gson;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.nettylib.util.L;
import com.hd.smartVillage.nettylib.vo.TcpBean;
import com.hd.smartVillage.restful.RetryWithDelay;
import com.hd.smartVillage.utils.DateUtils;
import com.hd.smartVillage.utils.LogUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.json.JsonObjectDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.timeout.IdleStateHandler;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

public class NettyClients {

    /**
     * Current connection; assigned under the instance lock in doConnect and cleared by stop.
     */
    private Channel channel;
    private Bootstrap bootstrap;
    /**
     * Holds the singleton; compareAndSet lets getInstance publish it without locking.
     */
    private static final AtomicReference<NettyClients> INSTANCE = new AtomicReference<>();

    /**
     * Subscriptions started by doConnect; created on demand and discarded by stop.
     */
    CompositeDisposable disposable;
    private static boolean isAuth;
    private static byte[] sAuthKey;


    private NettyClients(){
        try {
            // Exceptions are only printed, so construction never fails.
            initBootstrap();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static NettyClients getInstance(){
        // If two threads race, both may build an instance; only the one that wins compareAndSet is
        // stored, and the loser's next pass returns that stored instance.
        for (; ; ) {
            NettyClients instance = INSTANCE.get();
            if (instance != null) return instance;
            instance = new NettyClients();
            if (INSTANCE.compareAndSet(null, instance)) return instance;
        }
    }

    private void initBootstrap() {

        // The bootstrap's event loop threads come from this group.
        NioEventLoopGroup group = new NioEventLoopGroup();
        if (bootstrap == null){
            bootstrap=new Bootstrap();
        }
        bootstrap.group(group)
                .channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ChannelPipeline pipeline = ch.pipeline();
                        // Handler order matters: inbound bytes are first cut into whole JSON
                        // objects, then turned into Strings for DoorSessionHandler, while outbound
                        // Strings are encoded by StringEncoder. The idle handler fires events
                        // after 5 s without reads, writes or either.
                        pipeline.addLast(new IdleStateHandler(5, 5, 5));
                        pipeline.addLast(new JsonObjectDecoder());
                        pipeline.addLast(new StringDecoder());
                        pipeline.addLast(new StringEncoder());
                        pipeline.addLast(new DoorSessionHandler());
                    }
                });


        // Small 1 KB receive buffer; JsonObjectDecoder joins split reads and separates coalesced
        // ones into whole JSON messages.
        bootstrap.option(ChannelOption.SO_RCVBUF, 1024);
        bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
        // Disables Nagle's algorithm so short messages leave at once instead of waiting to be
        // batched.
        bootstrap.option(ChannelOption.TCP_NODELAY, true);

    }

    /**
     * Does nothing when already connected: the filter drops the only item, so no result reaches
     * the subscriber.
     */
    public void doConnect(final String ip, final int port, final String houseId) {
        LogUtils.log("sz", "ip: " + ip + " port: " + port + " houseId: " + houseId);
        if (disposable==null){
            disposable=new CompositeDisposable();
        }
        disposable.add  (Flowable.just(ip)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String ip) {
                        L.i("sz" + (channel==null||!channel.isActive()));

                        return channel== null || !channel.isActive();
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String ip) throws Exception {

                        ChannelFuture channelFuture;
                        // Second check under the lock: a concurrent doConnect may have connected
                        // after the filter ran, and then no second connection is made.
                        synchronized (NettyClients.this) {
                            if (channel != null && channel.isActive()) {
                                return ip + " i p " + port;
                            }
                            // sync waits until the connect finishes and throws if it fails, which
                            // triggers the retry below.
                            channelFuture = bootstrap.connect(new InetSocketAddress(ip,port));
                            channel = channelFuture.sync().channel();
                        }
                        printServerInformation(ip,port);
                        boolean connect = channel.isActive();
                        L.i("channel is active: " + connect);
                        if (connect) {
                            // The random id is (r*9+1)*100000000 truncated to int, always nine
                            // digits; for example, r = 0.5 gives 550000000. The user id comes from
                            // the stored login data, and the device unique id fills the last two
                            // fields.
                            TcpBean mAnswerBean = new TcpBean("dm_alive_doorlock",
                                    DateUtils.getCurrentTime(),
                                    (int) ((Math.random() * 9 + 1) * 100000000) + "",
                                    SmartVillageApp.getInstance().getLoginData().getUserId(),
                                    houseId
                                    , SmartVillageApp.getInstance().getUniqueId()
                                    ,SmartVillageApp.getInstance().getUniqueId());
                            String bean = new Gson().toJson(mAnswerBean);
                            LogUtils.log("sz", "requry air call: " + bean);
                            send(bean);
                        }
                        // Blocks this io thread until the channel closes, so the result string is
                        // emitted only after disconnection, and a normal close completes the flow
                        // without a retry.
                        channel.closeFuture().sync();
                        return ip + " i p " + port;
                    }
        }).subscribeOn(Schedulers.io())
                // After the connect, so a failed connect is tried again (on an io thread) up to
                // five times, 3 s apart.
                .retryWhen(new RetryWithDelay(5,3000*1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) {
                        // Runs on the main thread after the connection has ended.
                        L.i(channel.isActive() + "Tcpserver accept: " + result.toString());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // The door station stayed unreachable: the call goes on without signalling.
                        L.e("Tcpserver connect failed: " + e);
                    }
                }));

    }


    /**
     * Drops the message silently when there is no channel or it is inactive. Messages should be
     * Strings, which StringEncoder turns into bytes; the listener only logs the outcome.
     */
    public void send(final Object message){
        if (channel!=null){
            if (!channel.isActive()){
                return;
            }
            channel.writeAndFlush(message).addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) {
                    if(future.isSuccess()){
                        L.i("msg send success !!!");
                    }else{
                        L.e("msg send fail !!!");

                    }
                }
            });
        }
    }

    private void printServerInformation(String ip,int port){
        L.e("=====================================");
        L.e("client connect ip:" + ip);
        L.e("client connect port:" + port);
        L.e("client start");
        L.e("=====================================");
    }
    public boolean isAlive(){
        // False when no connection has been made or stop has cleared it.
        return (channel != null) ? channel.isActive() :false;
    }

    public void stop() {
        // An already inactive channel is neither closed nor cleared here, and isAlive still
        // reports it as false.
        if (channel!=null&&channel.isActive()){
            channel.close();
            channel=null;
        }

        if (disposable != null) {
            // Clearing disposes every doConnect subscription; nulling lets the next doConnect
            // start a fresh container.
            disposable.clear();
            disposable = null;
        }

    }

    public boolean isAuth() {
        return isAuth;
    }

    public void setAuth(boolean auth) {
        isAuth = auth;
    }



    public void setAuthKey(String authKey) {
        // getBytes uses the platform default charset; a null key throws NullPointerException.
        sAuthKey = authKey.getBytes();
    }

    public byte[] getAuthKey() {
        return sAuthKey;
    }
}
