/*
 * Turns a list of loan listing beans into home-list rows. onCreateViewHolder inflates a row and
 * wires its two click handlers once, and onBindViewHolder fills in the title, term, rates,
 * remaining amount and badges from the bean at that position. Rate strings are fractions and are
 * shown scaled to percent. Each bind parses the listing's open time and compares it with the
 * single "now" string given to the constructor. For non-VIP rows that open later, a CountDownView
 * replaces the invest label until its finish callback fires. The fields mVip, mJiaxiurl,
 * mOpentimes and mMNowTimes are scratch values that each bind or click overwrites, not per-row
 * state.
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
import com.brirono.rzys.bean.InvestmentBeanOne;
import com.brirono.rzys.utils.MyUtils;
import com.brirono.rzys.weight.CountDownView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Binds each ListBean to an item_home_list row. A row click opens ProjectOneActivity with the row's
 * bid and the token. A click on the activity tag opens JiaxiActivity with that row's url and the
 * token.
 */
public class InvestmentRecyclerViewAdapter extends RecyclerView.Adapter<InvestmentRecyclerViewAdapter.ViewHolder> {
    /**
     * Backing list, read by position in both the bind and the click handlers; getItemCount treats
     * null as empty.
     */
    private List<InvestmentBeanOne.ResultBean.ListBean> mListData;
    private Context mContext;
    private String mToken;
    /**
     * Reference time in "yyyy-MM-dd HH:mm:ss" form, fixed for the adapter's life. Every row's
     * open-time comparison uses this one value, so it does not advance until a new adapter is
     * built.
     */
    private String mNowTime;
    /**
     * Holds the VIP flag of whichever row was bound last; onBindViewHolder assigns it before
     * reading it.
     */
    private boolean mVip;
    /**
     * Overwritten by each bind and each tag click. The click handler reads the row's url again at
     * click time, so the value the last bind left here is not what gets sent.
     */
    private String mJiaxiurl;

    public InvestmentRecyclerViewAdapter(Context context, List<InvestmentBeanOne.ResultBean.ListBean> listData, String token, String nowTime) {
        this.mListData = listData;
        this.mContext = context;
        this.mToken = token;
        this.mNowTime = nowTime;
    }

    /**
     * Parsed open time and reference time of the row being bound; both are reassigned on every
     * bind, including when parsing fails.
     */
    private Date mOpentimes;
    private Date mMNowTimes;

    @Override
    public InvestmentRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //1、创建视图
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_list, parent, false);
        //2、创建viewHolder
        final ViewHolder viewHolder = new ViewHolder(view);
        // Listeners are attached once per holder, not once per bind, so they look up the current
        // position at click time; a recycled holder then opens the row it now shows.
        viewHolder.allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = viewHolder.getAdapterPosition();
                // NO_POSITION comes back when the item was removed or the adapter is mid-update;
                // the click is dropped instead of indexing the list with -1.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                String bid = mListData.get(adapterPosition).getBID();
                Intent intent = new Intent(mContext, ProjectOneActivity.class);
                intent.putExtra("bid", bid);
                intent.putExtra("token", mToken);
                intent.putExtra("type", "立即投资");//未结束的项目
                mContext.startActivity(intent);
            }
        });
        viewHolder.mTv_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = viewHolder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Read from the bean at click time; it passes through mJiaxiurl only on its way
                // into the intent.
                mJiaxiurl = mListData.get(adapterPosition).getJiaxi().getUrl();
                Intent intent = new Intent(mContext, JiaxiActivity.class);
                intent.putExtra("token", mToken);
                intent.putExtra("url", mJiaxiurl);
                mContext.startActivity(intent);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mTv_title.setText(mListData.get(position).getBorrowTitle());
        String isNewBorrw = mListData.get(position).getIsNewBorrw();

        String userGroupIDStr = mListData.get(position).getUserGroupIDStr();
        mVip = mListData.get(position).isVip();
        String value = mListData.get(position).getJiaxi().getValue(); //加息活动
        mJiaxiurl = mListData.get(position).getJiaxi().getUrl();
        String borrowDurationFront = mListData.get(position).getBorrowDurationFront();
        int activityDate = MyUtils.convertToInt(mListData.get(position).getBorrowDuration(), 0);
        // Both branches set visibility, so a recycled row never keeps the previous row's badge;
        // the badge shows when the user-group string is non-empty.
        if (!TextUtils.isEmpty(userGroupIDStr)) {
            holder.mIv_about_subject.setVisibility(View.VISIBLE);
        } else {
            holder.mIv_about_subject.setVisibility(View.GONE);
        }
        // The new-user badge shows only for the exact string "1".
        if (isNewBorrw.equals("1")) {
            holder.mTv_new_hand_belong.setVisibility(View.VISIBLE);
        } else {
            holder.mTv_new_hand_belong.setVisibility(View.GONE);
        }
        // The activity tag and its corner image appear together, and only when the bean has
        // non-empty value text; tapping the tag opens that bean's url.
        if (!TextUtils.isEmpty(value)) {
            holder.mTv_activity.setText(value);
            holder.mTv_activity.setVisibility(View.VISIBLE);
            holder.mJiao.setVisibility(View.VISIBLE);
        } else {
            holder.mTv_activity.setVisibility(View.GONE);
            holder.mJiao.setVisibility(View.GONE);
        }
        holder.mTv_time.setText("期限" + borrowDurationFront);
        String yearRate = mListData.get(position).getYearRate();
        DecimalFormat df = new DecimalFormat("#0.00");
        // The rate string is a fraction scaled to percent. For example "0.085" gives about 8.5,
        // and the default-locale NumberFormat, which keeps at most three fraction digits, prints
        // "8.5".
        double rateNum = MyUtils.convertToDouble(yearRate, 0) * 100;
        NumberFormat nf = NumberFormat.getInstance();
        String rateText = nf.format(rateNum);
        holder.mTv_number.setText("" + rateText);

        double surplusAmount = mListData.get(position).getSurplusAmount();
        DecimalFormat df2 = new DecimalFormat("0.00");
        // The "0.00" pattern pads to two decimals with no grouping separator, so 1234.5 becomes
        // "1234.50元".
        String SurplusAmount = df2.format(surplusAmount);
        holder.mTv_residue.setText(SurplusAmount + "元");

        String rewardYearRate = mListData.get(position).getRewardYearRate();
        String addRateBorrower = mListData.get(position).getAddRateBorrower();
        String addRateBorrowerNewer = mListData.get(position).getAddRateBorrowerNewer();
        // Each bonus rate is scaled like the base rate and shown with a leading "+". For example
        // "0.01" becomes 1.0 and prints as "+1".
        double RewardYearRate = MyUtils.convertToDouble(rewardYearRate, 0) * 100;
        double AddRateBorrower = MyUtils.convertToDouble(addRateBorrower, 0) * 100;
        double AddRateBorrowerNewer = MyUtils.convertToDouble(addRateBorrowerNewer, 0) * 100;

        String RewardYearRates = df.format(RewardYearRate);
        String AddRateBorrowers = df.format(AddRateBorrower);
        String AddRateBorrowerNewers = df.format(AddRateBorrowerNewer);


        holder.mTv_list_percent2.setText("+" + nf.format(RewardYearRate));
        holder.mTv_list_percent3.setText("+" + nf.format(AddRateBorrower));
        holder.mTv_list_percent4.setText("+" + nf.format(AddRateBorrowerNewer));
        // A bonus label is hidden when its scaled value is exactly zero, so a row without that
        // bonus shows nothing rather than "+0".
        if (RewardYearRate != 0) {
            holder.mTv_list_percent2.setVisibility(View.VISIBLE);
        } else {
            holder.mTv_list_percent2.setVisibility(View.GONE);
        }
        if (AddRateBorrower != 0) {
            holder.mTv_list_percent3.setVisibility(View.VISIBLE);
        } else {
            holder.mTv_list_percent3.setVisibility(View.GONE);
        }
        if (AddRateBorrowerNewer != 0) {
            holder.mTv_list_percent4.setVisibility(View.VISIBLE);
        } else {
            holder.mTv_list_percent4.setVisibility(View.GONE);
        }

        String openTime = mListData.get(position).getOpenTime();
        Log.i("openTime", openTime);
        // Both openTime and mNowTime must match this pattern exactly, or parse throws and the
        // catch below runs.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            mOpentimes = simpleDateFormat.parse(openTime);
            mMNowTimes = simpleDateFormat.parse(mNowTime);
        } catch (ParseException e) {
            // On failure both fields point to one Date, so neither before() nor after() holds
            // below and the row shows the invest label.
            e.printStackTrace();
            // 时间无法解析时不显示倒计时
            mOpentimes = mMNowTimes = new Date();
        }
        // VIP rows never show a countdown, whatever their open time.
        if (mVip) {
            holder.mRl_daojishi.setVisibility(View.GONE);
            holder.mTv_investments.setVisibility(View.VISIBLE);

        } else {
            // The countdown shows only when the reference time is strictly earlier than the open
            // time; equal times count as already open.
            if (mMNowTimes.before(mOpentimes) && !mListData.get(position).isVip()) {
                holder.mRl_daojishi.setVisibility(View.VISIBLE);
                holder.mCdv.show(openTime, mNowTime);
                holder.mTv_investments.setVisibility(View.GONE);

            } else {
                holder.mRl_daojishi.setVisibility(View.GONE);
                holder.mTv_investments.setVisibility(View.VISIBLE);
            }
            // This check runs after the one above and sets the same three views, so its outcome is
            // what the row shows.
            if (mOpentimes.after(mMNowTimes)) {
                // Milliseconds until opening. For example, an open time of 12:00:00 against a
                // reference of 11:59:30 gives 30000; the value is only logged.
                long mLongTime = mOpentimes.getTime() - mMNowTimes.getTime();
                int mValue = (int) mLongTime;
                Log.i("时间差", "" + mValue);
                holder.mRl_daojishi.setVisibility(View.VISIBLE);
                holder.mCdv.show(openTime, mNowTime);
                holder.mTv_investments.setVisibility(View.GONE);

            } else {
                holder.mRl_daojishi.setVisibility(View.GONE);
                holder.mTv_investments.setVisibility(View.VISIBLE);
            }
            // Set on every non-VIP bind so the callback targets this holder. When the countdown
            // ends, the row switches back to the invest label without a rebind.
            holder.mCdv.setFinishListener(new CountDownView.FinishListener() {
                @Override
                public void finished() {
                    holder.mRl_daojishi.setVisibility(View.GONE);
                    holder.mTv_investments.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        int count = (mListData == null) ? 0 : mListData.size();
        return count;
    }

    /**
     * Looks up each row's child views once at creation, so binds reuse these references instead of
     * searching the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View allView;
        private final CountDownView mCdv;
        private final RelativeLayout mRl_daojishi;
        private final TextView mTv_investments;

        private final TextView mTv_title;
        private final TextView mTv_time;
        private final TextView mTv_number;
        private final TextView mTv_residue;
        private final ImageView mTv_new_hand_belong;
        private final ImageView mIv_about_subject;
        private final TextView mTv_list_percent;
        private final TextView mTv_list_percent2;
        private final TextView mTv_list_percent3;
        private final TextView mTv_list_percent4;
        private final TextView mTv_activity;
        private final ImageView mJiao;

        public ViewHolder(View itemView) {
            super(itemView);
            allView = itemView;
            mCdv = (CountDownView) itemView.findViewById(R.id.cdv);
            mRl_daojishi = (RelativeLayout) itemView.findViewById(R.id.rl_daojishi);
            mTv_investments = (TextView) itemView.findViewById(R.id.tv_investments);

            mTv_title = (TextView) itemView.findViewById(R.id.tv_title);
            mTv_time = (TextView) itemView.findViewById(R.id.tv_time);
            mTv_number = (TextView) itemView.findViewById(R.id.tv_number);
            mTv_residue = (TextView) itemView.findViewById(R.id.tv_residue);
            mTv_new_hand_belong = (ImageView) itemView.findViewById(R.id.tv_new_hand_belong);
            mIv_about_subject = (ImageView) itemView.findViewById(R.id.iv_about_subject);
            mTv_list_percent = (TextView) itemView.findViewById(R.id.tv_list_percent);
            mTv_list_percent2 = (TextView) itemView.findViewById(R.id.tv_list_percent2);
            mTv_list_percent3 = (TextView) itemView.findViewById(R.id.tv_list_percent3);
            mTv_list_percent4 = (TextView) itemView.findViewById(R.id.tv_list_percent4);
            mTv_activity = (TextView) itemView.findViewById(R.id.tv_activity);
            mJiao = (ImageView) itemView.findViewById(R.id.jiao);


        }
    }
}
