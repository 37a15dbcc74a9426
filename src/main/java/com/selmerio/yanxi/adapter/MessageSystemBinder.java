/*
 * Binds one system message row: a fixed default avatar, the message text, and the creation time
 * shown as a distance from now. Row taps go to an optional listener that the host registers
 * through the setter.
 */
package com.selmerio.yanxi.adapter;

import android.view.View;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.entity.net.MsgSystemVO;
import com.selmerio.yanxi.util.DataUtil;

import org.jetbrains.annotations.NotNull;

public class MessageSystemBinder extends CommonViewBinder<MsgSystemVO.Data.SysMsg> {

    public MessageSystemBinder(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, final MsgSystemVO.Data.SysMsg item) {
        holder.setCircleImage(R.id.iv_message_avatar, R.drawable.ic_default_avatar);
        holder.setText(R.id.tv_system_message, item.getTxt());
        // The creation time string is first turned into epoch milliseconds and then compared with
        // the current clock to build the relative label, so the text reflects the moment of
        // binding and is not refreshed afterwards.
        String date = DataUtil.INSTANCE.getDistanceTime(DataUtil.INSTANCE.getDayTimeMillenBySimpleDate(item.getCreate_time()), System.currentTimeMillis());
        holder.setText(R.id.tv_message_time, date);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is captured as a final parameter, so a tap reports the message that was
                // bound to this holder.
                if (onMessageSystemItemClickListener != null){
                    onMessageSystemItemClickListener.onMessageSystemItemClick(item);
                }
            }
        });
    }


    private OnMessageSystemItemClickListener onMessageSystemItemClickListener;

    public void setOnMessageSystemItemClickListener(OnMessageSystemItemClickListener onMessageSystemItemClickListener) {
        this.onMessageSystemItemClickListener = onMessageSystemItemClickListener;
    }

    public interface OnMessageSystemItemClickListener {
        void onMessageSystemItemClick(MsgSystemVO.Data.SysMsg item);
    }

}
