/*
 * Lazily created singleton that runs each submitted task on a thread of one shared executor.
 */
package com.hd.smartVillage.executor;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 */
public class ThreadPool {

    /**
     * With zero core threads and a SynchronousQueue nothing waits in a queue: each task goes to an
     * idle thread or a new one, with no upper bound, and idle threads end after 60 seconds.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(
            0,
            Integer.MAX_VALUE,
            60L,// 60 seconds
            TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>());

    // 提供单例方法
    public static final ThreadPool getInstance(){
        // 静态内部类持有实例
        return ThreadPoolHolder.instance;
    }

    // 内部类持有实例
    private static class ThreadPoolHolder {

       /**
        * The holder class is loaded on the first getInstance call, which makes creation lazy and
        * thread-safe.
        */
       static final ThreadPool instance = new ThreadPool();

    }

    // 私有的构造方法
    private ThreadPool(){}


    /**
     * 提交异步任务
     *
     * @param task 任务
     */
    public void execute(Runnable task) {
        // A null task is dropped here; ThreadPoolExecutor.execute would throw NullPointerException
        // for it.
        if (task == null) return;
        executor.execute(task);
    }
}
