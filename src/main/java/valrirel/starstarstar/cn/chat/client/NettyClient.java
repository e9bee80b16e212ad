/*
 * Keeps one Netty TCP connection to a chat server and sends typed chat messages over it.
 * connected() does its work on a new thread: it shuts down any earlier event loop group, builds an
 * NIO socket channel whose pipeline comes from MyClientInitializer with the caller's Android
 * Handler, waits on that thread until the connection completes, and then schedules heartbeat() on
 * the Timer. Each send method builds a message object and passes its rspData() to sendMsgContent,
 * which writes only once mChannel is set. The group and mChannel are written on the connect thread
 * and read from the caller's thread and the Timer thread; close() cancels the Timer and closes the
 * channel when one exists, and shuts the group down.
 */
package valrirel.starstarstar.cn.chat.client;

import android.os.Handler;
import android.util.Log;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetSocketAddress;
import java.util.Timer;
import java.util.TimerTask;

import valrirel.starstarstar.cn.bean.ShowOnlineRoomBaseBean;
import valrirel.starstarstar.cn.chat.msg.send.ChatMessage;
import valrirel.starstarstar.cn.chat.msg.send.EnterMessage;
import valrirel.starstarstar.cn.chat.msg.send.HeartbeatMessage;
import valrirel.starstarstar.cn.chat.msg.send.PrivateChatMessage;
import valrirel.starstarstar.cn.chat.msg.send.PrivateWhisperMessage;
import valrirel.starstarstar.cn.chat.msg.send.UserListMessage;
import valrirel.starstarstar.cn.chat.msg.send.VoteMessage;

public class NettyClient {

    private String TAG = "ChatActivity";
    private ChannelFuture cf;
    private NioEventLoopGroup group;
    /**
     * Stays null until the connect thread's sync() succeeds, so sends issued before then are
     * skipped by the null check in sendMsgContent.
     */
    private Channel mChannel;

    /**
     * HOST and PORT are public and mutable and are read inside the connect thread, so a change
     * made before calling connected() applies to the next connection.
     */
    public static String HOST = "203.0.113.10";
    public static int PORT = 6029;
    //TCP长连接时因防止网络断开的心跳包对象
    Timer timer = new Timer();

    /**
     * Netty创建全部都是实现自AbstractBootstrap。
     * 客户端的是Bootstrap，服务端的则是    ServerBootstrap。
     **/
    public void connected(final Handler mHandler) {
        Log.i(TAG, "connected");
        //客户端需要一个事件循环组
        new Thread() {
            @Override
            public void run() {
                // Shutting down the previous group before replacing it keeps a repeated
                // connected() call from leaving old event loop threads running;
                // shutdownGracefully() returns at once and finishes in the background.
                if (group != null) {
                    group.shutdownGracefully();
                }
                group = new NioEventLoopGroup();
                // Any failure from bootstrapping or sync(), such as a refused connection or an
                // unresolved host, lands in the catch below, so no heartbeat is scheduled for that
                // attempt.
                try {
                    Bootstrap b = new Bootstrap();
                    //创建客户端启动引导/辅助类：Bootstrap
                    b.group(group);
                    //给引导类配置一个EventLoopGroup线程组；
                    b.channel(NioSocketChannel.class);
                    //指定所用通道类型
                    b.handler(new MyClientInitializer(mHandler));
                    // SO_KEEPALIVE turns on TCP keepalive probes, and TCP_NODELAY turns off
                    // Nagle's algorithm so small chat frames go out without waiting to be batched.
                    b.option(ChannelOption.SO_KEEPALIVE, true);
                    b.option(ChannelOption.TCP_NODELAY, true);
                    // connect() returns at once; the sync() that follows blocks only this
                    // background thread until the connection succeeds, or throws if it fails, so
                    // mChannel is assigned only for a connected channel.
                    cf = b.connect(new InetSocketAddress(HOST, PORT));
                    //ChannelFuture相当于JDK中concurrent包下的Future，返回异步操作的结果；
                    mChannel = cf.sync().channel();
                    //保证异步操作全部执行完毕之后，继续执行(但是由于Netty是异步的，所以很多操作，早早的就可以往下执行了)。
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer's own thread, so heartbeats can go out alongside
                            // sends from the caller; with a 2,000 ms delay and a 10,000 ms period
                            // they fire about 2 s, 12 s and 22 s after scheduling.
                            heartbeat();
                            Log.i(TAG, "Send Heartbeat!!!");
                        }
                    };
                    //登录2秒后，开始发送心跳！
                    //每10秒一次
                    timer.schedule(task, 2000, 10000);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 关闭Channel方法
     **/
    public void close() {
        // The Timer is cancelled only inside this check, so if no channel was ever obtained the
        // Timer is left as it is.
        if (mChannel != null) {
            timer.cancel();
            mChannel.close();
        }
        if (group != null) {
            group.shutdownGracefully();
        }
    }

    /**
     * Sends the room entry request: the token comes from entity.getObj().getLiveInfo() and rid
     * names the room; any exception, including a null link in that chain, is caught and printed
     * instead of reaching the caller.
     */
    public void enter(ShowOnlineRoomBaseBean entity, String rid) {
        try {
            Log.i(TAG, "mChannel.write sth & " + mChannel.isOpen());
            EnterMessage.EnterVO vo = new EnterMessage.EnterVO();
            vo.setToken(entity.getObj().getLiveInfo().getToken());
            vo.setRid(rid);
            sendMsgContent(new EnterMessage(vo).rspData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the Timer task; catching exceptions here matters because an exception escaping a
     * TimerTask ends the Timer's thread and with it all later heartbeats.
     */
    public void heartbeat() {
        try {
            sendMsgContent(new HeartbeatMessage().rspData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type picks the message kind: "1" sends public chat, "2" private chat to toMasterId with pub
     * "1", "3" a whisper to toMasterId with pub "0"; any other value sends nothing, toMasterId is
     * unused for "1", and type must be non-null.
     */
    public void pubChat(String message, String type, String toMasterId) {
        //公屏消息
        if (type.equals("1")) {
            ChatMessage.ChatMsg chatMsg = new ChatMessage.ChatMsg();
            chatMsg.ct = message;
            ChatMessage cm = new ChatMessage(chatMsg);
            sendMsgContent(cm.rspData());
        } else if (type.equals("2")) {
            //私屏消息
            PrivateChatMessage.PriChatMsg priChatMsg = new PrivateChatMessage.PriChatMsg();
            priChatMsg.ct = message;
            priChatMsg.toMasterId = toMasterId;
            priChatMsg.pub = "1";
            PrivateChatMessage priChat = new PrivateChatMessage(priChatMsg);
            sendMsgContent(priChat.rspData());
        } else if (type.equals("3")) {
            //密频消息
            PrivateWhisperMessage.PriChatMsg priChatMsg = new PrivateWhisperMessage.PriChatMsg();
            priChatMsg.ct = message;
            priChatMsg.toMasterId = toMasterId;
            priChatMsg.pub = "0";
            PrivateWhisperMessage whisperMsg = new PrivateWhisperMessage(priChatMsg);
            sendMsgContent(whisperMsg.rspData());
        }
    }

    /**
     * writeAndFlush() hands the object to the channel's pipeline and returns without waiting, and
     * its outcome is not checked; read() then asks the channel to read more inbound data. While
     * mChannel is null the object is dropped.
     */
    public void sendMsgContent(Object obj) {
        if (mChannel != null) {
            mChannel.writeAndFlush(obj);
            mChannel.read();
        }
    }


    /**
     * Logs the bean's toString() and sends it wrapped in a VoteMessage built with the fixed
     * arguments 4 and 4.
     */
    public void voteToMaster(VoteMessage.VoteMessagesBean messagesbean) {
        VoteMessage voteMessage = new VoteMessage(messagesbean, 4, 4);
        Log.v("voteinfo", messagesbean.toString());
        sendMsgContent(voteMessage.rspData());
    }

    /**
     * Requests one page of the audience list; pno and rpp are passed through as strings into a
     * UserListMessage built with the fixed arguments 0 and 6.
     */
    public void queryAudienceList(String pno, String rpp) {
        Log.v("guanzhonglist", "guanzhonglist");
        UserListMessage.Messages message = new UserListMessage.Messages();
        message.setPno(pno);
        message.setRpp(rpp);
        UserListMessage userListMessage = new UserListMessage(message, 0, 6);
        sendMsgContent(userListMessage.rspData());
    }

}
