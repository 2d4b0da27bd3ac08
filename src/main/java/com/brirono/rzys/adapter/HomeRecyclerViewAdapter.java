/*
 * Binds a list of loan project beans into home-screen rows that show title, term, base and bonus
 * annual rates, remaining amount, badges and an opening countdown. The constructor receives the
 * list, a user token and a server "now" time string. Each bind compares that fixed now time with
 * the row's open time to choose between the countdown box and the invest label. Click listeners
 * are attached once per holder in onCreateViewHolder and look up the row by adapter position at
 * click time. They open ProjectOneActivity for the row, or JiaxiActivity for its bonus-rate link,
 * passing the token either way.
 */
package com.brirono.rzys.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.activity.JiaxiActivity;
import com.brirono.rzys.activity.ProjectOneActivity;
import com.brirono.rzys.bean.HomeBean;
import com.brirono.rzys.utils.MyUtils;
import com.brirono.rzys.weight.CountDownView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeRecyclerViewAdapter extends RecyclerView.Adapter<HomeRecyclerViewAdapter.ViewHolder> {

    private List<HomeBean.ResultBean.ListBean> mBeanList;
    private Context mContext;
    private String mToken;
    /**
     * Server time string set once in the constructor and never updated here, so every row's
     * countdown is measured from this same value however often rows are rebound.
     */
    private String mNowTime;
    /**
     * mOpentimes, mMNowTimes and mVip hold values for the row currently being bound and are
     * overwritten on every bind, so they say nothing about other rows.
     */
    private Date mOpentimes;
    private Date mNowtime;
    private boolean mVip;
    private Date mMNowTimes;
    /**
     * Written on bind and on click. The click handlers reread the URL from the clicked row before
     * using it, so they never depend on the last bound row.
     */
    private String mJiaxiurl;
    private String mBid;

    public HomeRecyclerViewAdapter(Context context, List<HomeBean.ResultBean.ListBean> basList, String token, String nowTime) {
        this.mContext = context;
        this.mToken = token;
        this.mBeanList = basList;
        this.mNowTime = nowTime;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_list, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(mView);
        viewHolder.allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is resolved at click time rather than captured at creation, because a
                // holder is reused for different rows. NO_POSITION means the holder is not tied to
                // a row at the moment, for example just after removal, so the click is ignored
                // instead of indexing with -1.
                int adapterPosition = viewHolder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent(mContext, ProjectOneActivity.class);//跳转到项目页面，携带项目ID,和用户token
                String bid = mBeanList.get(adapterPosition).getBID();
                intent.putExtra("token", mToken);
                intent.putExtra("bid", bid);
                // Home rows always send this fixed type label, unlike the full-project adapter,
                // which forwards each bean's own type.
                intent.putExtra("type", "立即投资");//未结束的项目
                mContext.startActivity(intent);
            }
        });
        //加息活动的点击监听事件，跳转到加息详情页面
        viewHolder.mTv_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = viewHolder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                mJiaxiurl = mBeanList.get(adapterPosition).getJiaxi().getUrl();
                Intent intent = new Intent(mContext, JiaxiActivity.class);//加息详情页面
                intent.putExtra("token", mToken);
                intent.putExtra("url", mJiaxiurl);
                mContext.startActivity(intent);
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

        //项目标题
        viewHolder.mTv_title.setText(mBeanList.get(i).getBorrowTitle());

        // getJiaxi must return a non-null object for every bean, since both getValue and getUrl
        // are called on it.
        String value = mBeanList.get(i).getJiaxi().getValue();
        mJiaxiurl = mBeanList.get(i).getJiaxi().getUrl();

        //是否是新手标的
        String newBorrw = mBeanList.get(i).getIsNewBorrw();

        String userGroupIDStr = mBeanList.get(i).getUserGroupIDStr();
        //用户的vip状态
        mVip = mBeanList.get(i).isVip();
        /**
         * 加息券活动
         */
        //如果值不为空表示有加息券活动，否则就不展示出来
        if (!TextUtils.isEmpty(userGroupIDStr)) {
            viewHolder.mIv_about_subject.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIv_about_subject.setVisibility(View.GONE);
        }

        //项目中的加息提示
        if (!TextUtils.isEmpty(value)) {
            viewHolder.mTv_activity.setText(value);
            viewHolder.mTv_activity.setVisibility(View.VISIBLE);
            viewHolder.mJiao.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTv_activity.setVisibility(View.GONE);
            viewHolder.mJiao.setVisibility(View.GONE);
        }
        //如果NewBorrw为“1”，那么显示新人标的标识，否则就隐藏标的标识
        if (newBorrw.equals("1")) {
            viewHolder.mTv_new_hand_belong.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTv_new_hand_belong.setVisibility(View.GONE);
        }

        //项目期限
        String borrowDurationFront = mBeanList.get(i).getBorrowDurationFront();
        viewHolder.mTv_time.setText("期限" + borrowDurationFront);
        //可投资金额
        double surplusAmount = mBeanList.get(i).getSurplusAmount();
        // The pattern forces exactly two decimals, so a surplus of 1500 shows as 1500.00元 and 0.5
        // as 0.50元.
        DecimalFormat formatNumber = new DecimalFormat("0.00");
        String suplusNUm = formatNumber.format(surplusAmount);
        //基础年化利率
        String yearRate = mBeanList.get(i).getYearRate();
        // Rates arrive as fractions and are scaled to percent, so a parsed 0.085 becomes 8.5.
        // NumberFormat.getInstance uses the default locale, keeps at most three fraction digits
        // and drops trailing zeros, so 8.0 shows as 8.
        double rateNum = MyUtils.convertToDouble(yearRate, 0) * 100;
        NumberFormat nf = NumberFormat.getInstance();
        viewHolder.mTv_number.setText(nf.format(rateNum) + "");
        viewHolder.mTv_residue.setText(suplusNUm + "元");
        //加息活动利率
        String rewardYearRate = mBeanList.get(i).getRewardYearRate();
        //VIP福利利率
        String addRateBorrower = mBeanList.get(i).getAddRateBorrower();
        //新手专享利率
        String addRateBorrowerNewer = mBeanList.get(i).getAddRateBorrowerNewer();
        // Each bonus rate gets the same percent scaling and formatting as the base rate. For
        // example, a parsed 0.005 becomes 0.5 and is shown as +0.5.
        double rewardYearRateNUm = MyUtils.convertToDouble(rewardYearRate, 0) * 100;
        double addRateBorrowerNUm = MyUtils.convertToDouble(addRateBorrower, 0) * 100;
        double addRateBorrowerNewerNUm = MyUtils.convertToDouble(addRateBorrowerNewer, 0) * 100;
        rewardYearRate = nf.format(rewardYearRateNUm);
        addRateBorrower = nf.format(addRateBorrowerNUm);
        addRateBorrowerNewer = nf.format(addRateBorrowerNewerNUm);


        // Labels get their text unconditionally. The numeric rates decide visibility below, so a
        // rate that parses to 0 hides its label even though its text was set.
        viewHolder.mTv_list_percent2.setText("+" + rewardYearRate);
        viewHolder.mTv_list_percent3.setText("+" + addRateBorrower);
        viewHolder.mTv_list_percent4.setText("+" + addRateBorrowerNewer);
        //如果活动利率为0，那么隐藏掉
        if (rewardYearRateNUm != 0) {
            viewHolder.mTv_list_percent2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTv_list_percent2.setVisibility(View.GONE);
        }
        //vip福利利率
        if (addRateBorrowerNUm != 0) {
            viewHolder.mTv_list_percent3.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTv_list_percent3.setVisibility(View.GONE);
        }

        if (addRateBorrowerNewerNUm != 0) {
            viewHolder.mTv_list_percent4.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTv_list_percent4.setVisibility(View.GONE);
        }
        String openTime = mBeanList.get(i).getOpenTime();

        // openTime and mNowTime must both match this pattern. On a parse failure the trace is
        // printed and the row shows no countdown.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式

        try {
            mOpentimes = df.parse(openTime);//解析openTime时间
            mMNowTimes = df.parse(mNowTime);//解析MNowTime时间
        } catch (ParseException e) {
            e.printStackTrace();
            // Setting both dates to the same instant means neither before nor after holds, which
            // sends the row to the invest label below.
            mOpentimes = mMNowTimes = new Date();
        }

        // A VIP row skips the time comparison entirely and shows the invest label with the
        // countdown hidden. No finish listener is set on this path.
        if (mVip == true) {
            viewHolder.mRl_daojishi.setVisibility(View.GONE);
            viewHolder.mTv_investments.setVisibility(View.VISIBLE);
        } else {
            if (mMNowTimes.before(mOpentimes)) {
                //如果vip=false
                if (!mBeanList.get(i).isVip()) {
                    //显示倒计时
                    viewHolder.mRl_daojishi.setVisibility(View.VISIBLE);
                    viewHolder.mCdv.show(openTime, mNowTime);
                    viewHolder.mTv_investments.setVisibility(View.GONE);
                }
            } else {
                //如果vip=false
                if (!mBeanList.get(i).isVip()) {
                    //隐藏掉倒计时
                    viewHolder.mRl_daojishi.setVisibility(View.GONE);
                    viewHolder.mTv_investments.setVisibility(View.VISIBLE);
                }
            }

            // This block sets the same two views as the block above and runs after it, so its
            // outcome is what the row ends with. An open time at or before now shows the invest
            // label, and a later one shows the countdown. For example, open 10:00:00 with now
            // 09:59:00 shows the countdown, while open 10:00:00 with now 10:00:00 does not.
            if (!mOpentimes.after(mMNowTimes)) {
                viewHolder.mRl_daojishi.setVisibility(View.GONE);
                viewHolder.mTv_investments.setVisibility(View.VISIBLE);
            } else {
                // The millisecond difference is used only for the log line.
                int timeDiff = (int) (mOpentimes.getTime() - mMNowTimes.getTime());
                Log.i("时间差", timeDiff + "");
                viewHolder.mRl_daojishi.setVisibility(View.VISIBLE);
                viewHolder.mCdv.show(openTime, mNowTime);
                viewHolder.mTv_investments.setVisibility(View.GONE);
            }

            // When the countdown view reports that it has finished, the row switches itself from
            // the countdown box to the invest label without waiting for a rebind.
            viewHolder.mCdv.setFinishListener(new CountDownView.FinishListener() {
                @Override
                public void finished() {
                    viewHolder.mRl_daojishi.setVisibility(View.GONE);
                    viewHolder.mTv_investments.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mBeanList == null ? 0 : mBeanList.size();
    }

    /**
     * Caches the child views of item_home_list once per inflated row, so binding does not repeat
     * findViewById lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The whole row view. Clicking it opens the project page.
         */
        private View allView;
        private final TextView mTv_title;
        private final TextView mTv_time;
        private final TextView mTv_number;
        private final TextView mTv_residue;
        private final ImageView mTv_new_hand_belong;
        private final ImageView mIv_about_subject;
        private final TextView mTv_list_percent;//已添加用户
        private final TextView mTv_list_percent2;//加息百分比
        private final TextView mTv_list_percent3;//加息百分比
        private final TextView mTv_list_percent4;//加息百分比
        private final TextView mTv_activity;//活动
        private final ImageView mJiao;//角标
        private final CountDownView mCdv;
        private final RelativeLayout mRl_daojishi;
        private final TextView mTv_investments;

        public ViewHolder(View view) {
            super(view);
            allView = view;
            mTv_investments = (TextView) view.findViewById(R.id.tv_investments);
            //倒计时
            mCdv = (CountDownView) view.findViewById(R.id.cdv);
            //倒计时盒子
            mRl_daojishi = (RelativeLayout) view.findViewById(R.id.rl_daojishi);
            //项目标题
            mTv_title = (TextView) view.findViewById(R.id.tv_title);
            //有效期
            mTv_time = (TextView) view.findViewById(R.id.tv_time);
            //利率
            mTv_number = (TextView) view.findViewById(R.id.tv_number);
            //可投资金
            mTv_residue = (TextView) view.findViewById(R.id.tv_residue);
            //是否是新手标的
            mTv_new_hand_belong = (ImageView) view.findViewById(R.id.tv_new_hand_belong);
            //加息券
            mIv_about_subject = (ImageView) view.findViewById(R.id.iv_about_subject);
            mTv_list_percent = (TextView) view.findViewById(R.id.tv_list_percent);
            //加息活动利率
            mTv_list_percent2 = (TextView) view.findViewById(R.id.tv_list_percent2);
            //vip福利加息
            mTv_list_percent3 = (TextView) view.findViewById(R.id.tv_list_percent3);
            //新手专享
            mTv_list_percent4 = (TextView) view.findViewById(R.id.tv_list_percent4);
            //加息提示
            mTv_activity = (TextView) view.findViewById(R.id.tv_activity);
            //角标
            mJiao = (ImageView) view.findViewById(R.id.jiao);
        }
    }
}
