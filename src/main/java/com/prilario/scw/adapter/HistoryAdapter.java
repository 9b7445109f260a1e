/*
 * Renders HistoryMessage entries as item_history rows in a RecyclerView list backed by the base
 * adapter's data. onBindViewHolder copies sendtime and content straight into text views. It maps
 * msgtype to up to three white hazard icons through showIcon, which follows the same index scheme
 * as the forecast list but sets no backgrounds or labels. The ViewHolder's fields are filled by
 * its binding class when KnifeKit.bind runs in the constructor.
 */
package com.prilario.scw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.prilario.scw.R;
import com.prilario.scw.model.HistoryMessage;

public class HistoryAdapter extends SimpleRecAdapter<HistoryMessage, HistoryAdapter.ViewHolder> {
    public static final int TAG_VIEW = 0;

    public HistoryAdapter(Context context) {
        super(context);

    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HistoryMessage m = data.get(position);

        holder.historyDate.setText(m.getSendtime());

        holder.historyContent.setText(m.getContent());

        // icon indices: 0 hail, 1 rain, 2 wind
        if(m.getMsgtype()!=null){
            // A null msgtype or an unlisted value skips showIcon, so the icons keep what a
            // recycled row last showed.
            switch (m.getMsgtype()){
                case "rain":
                    showIcon(holder, 1,-1,-1);
                    break;
                case "wind":
                    showIcon(holder, 2,-1,-1);
                    break;
                case "hail":
                    showIcon(holder, 0,-1,-1);
                    break;
                case "rain_wind":
                    showIcon(holder, 1,2,-1);
                    break;
                case "wind_hail":
                    showIcon(holder, 2,0,-1);
                    break;
                case "rain_hail":
                    showIcon(holder, 1,0,-1);
                    break;
                case "rain_wind_hail":
                    showIcon(holder, 0,1,2);
                    break;

            }
        }
    }



    /**
     * Only swaps icon images: an index picks from png, and -1 hides that slot. For example,
     * wind_hail passes 2,0,-1, so bing_iv shows the wind icon, rain_iv shows the hail icon and
     * wind_iv is set GONE. bing_iv is only ever made visible, since every caller here passes it a
     * real index.
     */
    private void showIcon(ViewHolder holder, int bing, int rain, int wind) {
        int [] png = new int[]{R.mipmap.history_bingbai,R.mipmap.history_yubai, R.mipmap.history_fengbai};

        if(bing != -1){
            holder.bing_iv.setImageResource(png[bing]);
            holder.bing_iv.setVisibility(View.VISIBLE);
        }

        if(rain != -1){
            holder.rain_iv.setImageResource(png[rain]);
            holder.rain_iv.setVisibility(View.VISIBLE);
        }else {
            holder.rain_iv.setVisibility(View.GONE);
        }
        if(wind != -1){
            holder.wind_iv.setImageResource(png[wind]);
            holder.wind_iv.setVisibility(View.VISIBLE);
        }else {
            holder.wind_iv.setVisibility(View.GONE);
        }
    }

    /**
     * Fields are package-private for the binding class in this package, and their ids must match
     * its lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.history_date)
        TextView historyDate;
        @BindView(R.id.history_occurtime)
        TextView historyOccurTime;
        @BindView(R.id.history_content)
        TextView historyContent;
        @BindView(R.id.bing_iv)
        ImageView bing_iv;
        @BindView(R.id.rain_iv)
        ImageView rain_iv;
        @BindView(R.id.wind_iv)
        ImageView wind_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);

        }
    }
}
