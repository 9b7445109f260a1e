/*
 * Renders ForecastList warnings as item_forecast rows in a RecyclerView list backed by the base
 * adapter's data. For each row, onBindViewHolder splits sendtime into a month/day label and a time
 * string, and works out the minutes until the event from obstime plus the vti lead time. It then
 * maps ewtype to a description and up to three hazard badges through showIcon. The ViewHolder's
 * view fields are filled by the separate binding class when KnifeKit.bind runs in its constructor.
 */
package com.prilario.scw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.prilario.scw.R;
import com.prilario.scw.kit.AppKit;
import com.prilario.scw.model.ForecastList;

import java.text.ParseException;

public class ForecastAdapter extends SimpleRecAdapter<ForecastList, ForecastAdapter.ViewHolder> {
    public ForecastAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_forecast;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ForecastList m = data.get(position);
        String sendtime = m.getSendtime();
        // Expects date and time separated by a space and a dash-separated date; a value shaped
        // like yyyy-MM-dd HH:mm yields the label MM月dd日 and the time HH:mm.
        String[] split = sendtime.split(" ");
        String[] d1 = split[0].split("-");

        holder.forecastAddress.setText(m.getEwcontent());
        holder.forecastWeatherDate.setText(d1[1]+"月"+d1[2]+"日");
        holder.forecastMinites.setText(split[1]);
        String obstime = m.getObstime();
        final String vti = m.getVti();

        try {
            // On a ParseException the countdown text is not set, so a recycled row keeps its
            // previous countdown.
            long stamp = AppKit.dateToStamp(obstime);
            Log.d("ForecastAdapter1",stamp+"");
            // vti counts lead time in 6-minute steps
            stamp += Integer.valueOf(vti)*6*60*1000;
            long currentTime = System.currentTimeMillis();
            Log.d("ForecastAdapter2",stamp+"");
            Log.d("ForecastAdapter3",currentTime+"");
            // Truncates milliseconds to whole minutes; if obstime equals now and vti is 5, stamp
            // lies 1,800,000 ms ahead and this gives 30, while less than a full minute ahead gives
            // 0.
            int minites = (int) ((stamp - currentTime) / 60 /1000);

            // Only a strictly positive count is shown as minutes to go; zero or a past time shows
            // the in-progress label.
            if(minites>0){
                holder.forecasetTime.setText(minites + "分钟后");
            }else{
                holder.forecasetTime.setText("正在发生");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        final String ewtype = m.getEwtype();
        // icon indices: 0 hail, 1 rain, 2 wind
        switch (ewtype){
            // Each case passes three icon indices, which are badge slots one, two and three, plus
            // a stringContent index. Every case here gives slot one a real index. An ewtype not
            // listed calls nothing, so the description and badges stay as the recycled row last
            // had them.
            case "rain":
                showIcon(holder, 1,-1,-1, 0);
                break;
            case "wind":
                showIcon(holder, 2,-1,-1, 1);
                break;
            case "hail":
                showIcon(holder, 0,-1,-1, 2);
                break;
            case "rain_wind":
                showIcon(holder, 1,2,-1, 3);
                break;
            case "wind_hail":
                showIcon(holder, 2,0,-1, 5);
                break;
            case "rain_hail":
                showIcon(holder, 1,0,-1, 4);
                break;
            case "rain_wind_hail":
                showIcon(holder, 0,1,2, 6);
                break;
        }
    }

    /**
     * Each non-negative index picks the same position in png, bg and content, so index 1 always
     * gives the rain icon, its background and the label 强降雨. Slot one is only ever made visible.
     * Slots two and three are set GONE for -1, so a recycled row does not keep badges from its
     * previous item.
     */
    private void showIcon(ViewHolder holder, int bing, int rain, int wind, int contentnum) {
        int [] png = new int[]{R.mipmap.forecast_bingbao,R.mipmap.forecast_yuanxing,R.mipmap.forecast_dafeng};
        int [] bg = new int[]{R.mipmap.forecast_fense,R.mipmap.forecast_lanse,R.mipmap.forecast_cehngse};
        String [] content = new String[]{"冰雹","强降雨","雷暴大风"};
        // The order here differs from the icon order: 0 rain, 1 wind, 2 hail, 3 rain and wind, 4
        // rain and hail, 5 wind and hail, 6 all three. The switch cases pass contentnum to match.
        String[] stringContent = new String[7];
        stringContent[0] = "短时强降水";
        stringContent[1] = " 雷雨大风";
        stringContent[2] = "冰雹";
        stringContent[3]="短时强降水和雷雨大风";
        stringContent[4] = " 短时强降水和冰雹";
        stringContent[5]="雷雨大风和冰雹";
        stringContent[6]="短时强降水、雷雨大风和冰雹";
        holder.forecastWeatherContent.setText(stringContent[contentnum]);
        if(bing != -1){
            holder.bing_iv.setImageResource(png[bing]);
            holder.bing_ll.setBackgroundResource(bg[bing]);
            holder.bing_ll.setVisibility(View.VISIBLE);
            holder.bing_tv.setText(content[bing]);
        }
        if(rain != -1){
            holder.rain_iv.setImageResource(png[rain]);
            holder.rain_ll.setVisibility(View.VISIBLE);
            holder.rain_ll.setBackgroundResource(bg[rain]);
            holder.rain_tv.setText(content[rain]);
        }else {
            holder.rain_ll.setVisibility(View.GONE);
        }
        if(wind != -1){
            holder.wind_iv.setImageResource(png[wind]);
            holder.wind_ll.setVisibility(View.VISIBLE);
            holder.wind_ll.setBackgroundResource(bg[wind]);
            holder.wind_tv.setText(content[wind]);
        }else {
            holder.wind_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Fields are package-private so the binding class in this package can assign them, and their
     * ids must match the lookups made there.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.forecast_address)
        TextView forecastAddress;
        @BindView(R.id.forecast_weather_content)
        TextView forecastWeatherContent;
        @BindView(R.id.forecast_weather_date)
        TextView forecastWeatherDate;
        @BindView(R.id.forecast_time)
        TextView forecasetTime;
        @BindView(R.id.forecast_minites)
        TextView forecastMinites;
        @BindView(R.id.bing_tv)
        TextView bing_tv;
        @BindView(R.id.rain_tv)
        TextView rain_tv;
        @BindView(R.id.wind_tv)
        TextView wind_tv;
        @BindView(R.id.wind_iv)
        ImageView wind_iv;
        @BindView(R.id.bing_iv)
        ImageView bing_iv;
        @BindView(R.id.rain_iv)
        ImageView rain_iv;
        @BindView(R.id.wind_ll)
        LinearLayout wind_ll;
        @BindView(R.id.bing_ll)
        LinearLayout bing_ll;
        @BindView(R.id.rain_ll)
        LinearLayout rain_ll;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);

        }
    }
}
