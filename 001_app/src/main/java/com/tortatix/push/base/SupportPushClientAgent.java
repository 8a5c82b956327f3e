/*
 * Keeps one shared agent that holds an ordered chain of push handlers and a dynamic proxy around a
 * PushClient. The constructor and reset seed the chain with three default handlers, and
 * addListener links each new handler to the previous tail through setNext. init calls handle on
 * the head of the list only; later handlers are reached only through those setNext links. start
 * wraps the client in a proxy, stores it and starts it, and getClient throws until start has
 * stored that proxy.
 */
package com.tortatix.push.base;

import android.content.Context;

import com.tortatix.push.Proguard;

import sdk.push.core.client.PushClient;
import sdk.push.core.client.PushClientInvocationHandler;
import sdk.push.core.client.PushHandlers;
import sdk.push.core.client.error.PushException;
import sdk.push.core.log.PushLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 注册、初始化
 *
 */
public class SupportPushClientAgent {
    /**
     * Index 0 is the head that init calls; the last element is the tail that newly added handlers
     * are linked behind.
     */
    public List<PushHandlers.Handler> listeners = new ArrayList<>(10);
    /**
     * Stays null until start assigns it, and getClient throws while it is null.
     */
    public PushClient clientProxy;

    /**
     * Reports the outcome of init: onSuccess gets back the same client that was passed in, and
     * onFailed gets the code and message of the PushException.
     */
    public interface ResultCallback extends Proguard {

        void onSuccess(PushClient client);

        void onFailed(int code, String message);
    }

    public static class InstanceHolder {
        /**
         * Created when the holder class is first loaded, but the constructor is public, so other
         * instances with their own chains can still be made.
         */
        public static final SupportPushClientAgent INSTANCE = new SupportPushClientAgent();

        public static SupportPushClientAgent getInstance() {
            return INSTANCE;
        }
    }

    public static SupportPushClientAgent getInstance() {
        return InstanceHolder.getInstance();
    }

    public SupportPushClientAgent() {
        addListeners(Arrays.<PushHandlers.Handler>asList(
                new PushHandlers.PrimaryHandler(),
                new PushHandlers.SecondaryHandler(),
                new PushHandlers.TertiaryHandler()
        ));
    }

    /**
     * An empty chain runs no handler and reports success, and a null callback is allowed. Only
     * PushException is caught, so a runtime exception from the handler reaches the caller and no
     * callback fires.
     */
    public void init(Context context, PushClient client, ResultCallback callback){
        PushHandlers.Handler listener = getFirstListener();
        if(listener != null){
            try{
                listener.handle(context, client);
            }catch (PushException e){
                e.printStackTrace();
                if(callback != null){
                    callback.onFailed(e.getCode(), e.getMessage());
                }
                // Without this return, onSuccess would also fire after onFailed.
                return;
            }
        }
        if(callback != null){
            callback.onSuccess(client);
        }
    }


    public void addListener(PushHandlers.Handler listener){
        if(listener==null)
            return;

        // The tail is read before the add so the new handler is linked behind the old last element
        // and not to itself. For example, with [A, B] and C added, B.setNext(C) is called.
        final PushHandlers.Handler lastListener = getLastListener();
        // 如果集合中没有，才添加。
        if(!listeners.contains(listener)){
            listeners.add(listener);
            if(lastListener != null){
                lastListener.setNext(listener);
            }
        }
    }

    public void start(PushClient pushClient) throws PushException{
        PushLog.log("start");
        try{
            // The proxy is assigned before start is called, so if start throws, getClient still
            // returns this proxy.
            clientProxy = createProxy(pushClient);
            clientProxy.start();
        }catch(Exception e){
            PushLog.log("error ::: "+e.getMessage());
            // Every failure, checked or not, is rethrown as a PushException that wraps the cause.
            throw new PushException(e.getMessage(),e);
        }
        PushLog.log("end");
    }

    /**
     * A null or empty list does nothing, and each entry goes through addListener, so null and
     * duplicate entries are skipped.
     */
    public void addListeners(List<PushHandlers.Handler> listeners){
        if(listeners == null || listeners.size()==0)
            return;

        int l = listeners.size();
        for(int i=0;i<l;i++){
            addListener(listeners.get(i));
        }
    }

    public PushClient getClient() throws PushException{
        if(clientProxy!=null)
            return clientProxy;

        throw new PushException("Support Client Proxy not be initialized");
    }

    /**
     * Builds a proxy that implements only PushClient and dispatches its calls to a
     * PushClientInvocationHandler made with the given client; it does not store the proxy.
     */
    public final PushClient createProxy(PushClient pushClient) {
        PushLog.log("start");
        return (PushClient) Proxy.newProxyInstance(
                SupportPushClientAgent.class.getClassLoader(),
                new Class[]{PushClient.class},
                new PushClientInvocationHandler(pushClient)
        );
    }

    /**
     * Replaces the chain with new instances of the three default handlers, in the same order as
     * the constructor; clientProxy is left as it is.
     */
    public void reset() {

        if(listeners!=null){
            listeners.clear();
        }

        addListeners(Arrays.<PushHandlers.Handler>asList(
                new PushHandlers.PrimaryHandler(),
                new PushHandlers.SecondaryHandler(),
                new PushHandlers.TertiaryHandler()
        ));
    }

    /**
     * Returns null on an empty list, and addListener checks for that before linking.
     */
    public final PushHandlers.Handler getLastListener() {
        if(listeners.size()>0)
            return listeners.get(listeners.size()-1);
        return null;
    }

    public final PushHandlers.Handler getFirstListener() {
        if(listeners.size()>0)
            return listeners.get(0);
        return null;
    }
}
