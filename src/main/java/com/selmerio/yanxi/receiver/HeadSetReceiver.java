/*
 * Turns headset broadcasts into a single connected or disconnected callback. For Bluetooth headset
 * connection changes, the default adapter's current headset profile state decides the result. For
 * wired plug events, the intent's state extra decides it. Either source calls the registered
 * HeadSetListener with true or false. The listener is optional, so events that arrive before
 * setHeadSetListener is called are only logged or dropped.
 */
package com.selmerio.yanxi.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public  class HeadSetReceiver extends BroadcastReceiver {
    private HeadSetListener headsetListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        //蓝牙耳机的连接状态
        if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            // The broadcast's own extras are not read; the adapter's present HEADSET profile state
            // decides instead, so in-between states such as connecting fire no callback.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            //蓝牙断开连接
            if (adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothAdapter.STATE_DISCONNECTED) {
                Log.i("蓝牙耳机断开连接","");
                if(headsetListener!=null){
                    headsetListener.onChangeHeadSet(false);
                }
            }
            //连接蓝牙成功
            else if (BluetoothAdapter.STATE_CONNECTED == adapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
                Log.i("蓝牙耳机连接手机","");
                if(headsetListener!=null){
                    headsetListener.onChangeHeadSet(true);
                }
            }

        } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            //操作 具有名字为state的字段表示状态
            if (intent.hasExtra("state")) {
                //表示耳机没有连接的话
                if (intent.getIntExtra("state", 0) == 0) {
                    if(headsetListener!=null){
                        headsetListener.onChangeHeadSet(false);
                    }
                //耳机连接
                } else if (intent.getIntExtra("state", 0) == 1) {
                    if(headsetListener!=null){
                        headsetListener.onChangeHeadSet(true);
                    }
                }
            }
        }
    }

    public interface HeadSetListener{
        void onChangeHeadSet(boolean ishead);
    }
    public void setHeadSetListener(HeadSetListener headSetListener){
        this.headsetListener=headSetListener;
    }
}
