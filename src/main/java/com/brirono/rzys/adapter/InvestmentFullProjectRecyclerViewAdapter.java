/*
 * Lists finished loan projects followed by one load-more footer row. getItemCount adds one slot
 * past the data, and getItemViewType marks that last slot as the footer. onBindViewHolder then
 * either fills a project row through setData or renders the footer according to footer_state. The
 * owner calls changeState to switch the footer between loading and no-more, which rebinds every
 * row. Row clicks open ProjectOneActivity with the project id, token and the bean's own type, and
 * clicking the bonus-rate text opens JiaxiActivity with its URL.
 */
package com.brirono.rzys.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.activity.JiaxiActivity;
import com.brirono.rzys.activity.ProjectOneActivity;
import com.brirono.rzys.bean.InvestmentBeanOne;
import com.brirono.rzys.utils.MyUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class InvestmentFullProjectRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The footer occupies index size(), so valid data indices run from 0 to size() - 1.
     */
    private List<InvestmentBeanOne.ResultBean.SuccessListBean> mSuccess_list;
    private Context mContext;
    private String mToken;
    /**
     * Overwritten on every setData call with the type of the row being bound.
     */
    private String mType;
    private String mJiaxiurl;

    /**
     * 适配器中有两种类型。普通item和footItem
     */
    static final int TYPE_ITEM = 0;//普通Item View
    static final int TYPE_FOOTER = 1;//脚布局Item View

    /**
     * 适配器中有两种底部item的状态
     */
    public static final int LOADING_MORE = 1;//正在加载更多
    /**
     * These are the footer_state values the switch in onBindViewHolder handles, and LOADING_MORE
     * is the starting state. Any other value leaves the footer views as they were. Change the
     * state through changeState so the list is refreshed.
     */
    public static final int NO_MORE = 2;//没有更多

    /**
     * 适配器中的状态
     */
    int footer_state = LOADING_MORE;//默认正在加载更多

    public InvestmentFullProjectRecyclerViewAdapter(Context context, List<InvestmentBeanOne.ResultBean.SuccessListBean> successList, String token) {
        // The list is kept by reference, so additions the caller makes appear after a notify call.
        this.mSuccess_list = successList;
        this.mToken = token;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners are set once per holder here and resolve the clicked row by adapter position
        // at click time, because holders are recycled across rows. Only item holders get them, so
        // the footer is not clickable.
        if (viewType == TYPE_ITEM) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fullproject_list, parent, false);
            final MyViewHolder viewHolder = new MyViewHolder(mView);
            viewHolder.allView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    // A holder with no current position, for example one being removed, ignores
                    // the click instead of indexing with -1.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String bid = mSuccess_list.get(adapterPosition).getBID();
                    Intent intent = new Intent(mContext, ProjectOneActivity.class);
                    intent.putExtra("bid", bid);
                    intent.putExtra("token", mToken);
                    // The bean's own type string is forwarded, so the project page receives the
                    // same stage text the row shows.
                    intent.putExtra("type", mSuccess_list.get(adapterPosition).getType());//已满标/还款中/还款完毕
                    mContext.startActivity(intent);
                }
            });
            //点击加息券的响应事件
            viewHolder.mTv_activity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The URL is reread from the clicked row, so the value that the last setData
                    // call left in mJiaxiurl is not used.
                    mJiaxiurl = mSuccess_list.get(adapterPosition).getJiaxi().getUrl();
                    Intent intent = new Intent(mContext, JiaxiActivity.class);//加息详情页面
                    intent.putExtra("token", mToken);
                    intent.putExtra("url", mJiaxiurl);
                    mContext.startActivity(intent);
                }
            });
            return viewHolder;
        } else if (viewType == TYPE_FOOTER) {
            View footview = View.inflate(mContext, R.layout.recycle_load_more, null);
            return new FootViewHolder(footview);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder's class, not the position, decides how to bind; it matches the type chosen in
        // getItemViewType.
        if (holder instanceof MyViewHolder) {
            setData((MyViewHolder) holder, position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Position 0 can only be the footer when the data list is empty. The switch below then
            // still sets the footer's views from footer_state.
            if (position == 0) {
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.tv_line1.setVisibility(View.GONE);
                footViewHolder.tv_line2.setVisibility(View.GONE);
                footViewHolder.tv_state.setText("");
            }
            switch (footer_state) {
                case LOADING_MORE://正在加载更多
                    footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                    footViewHolder.tv_line1.setVisibility(View.GONE);
                    footViewHolder.tv_line2.setVisibility(View.GONE);
                    footViewHolder.tv_state.setText("正在加载...");
                    break;
                case NO_MORE://无更多数据
                    footViewHolder.mProgressBar.setVisibility(View.GONE);
                    footViewHolder.tv_line1.setVisibility(View.VISIBLE);
                    footViewHolder.tv_line2.setVisibility(View.VISIBLE);
                    footViewHolder.tv_state.setText("无更多数据");
                    // Only the no-more state sets a text colour, the grey #999999.
                    footViewHolder.tv_state.setTextColor(Color.parseColor("#999999"));
                    break;
            }
        }
    }

    private void setData(InvestmentFullProjectRecyclerViewAdapter.MyViewHolder holder, int position) {
        //借款类型
        mType = mSuccess_list.get(position).getType();

        // For these rows the invest label shows the bean's type text rather than a fixed label.
        holder.mTv_investments.setText(mType);
        //项目标题
        holder.mTv_title.setText(mSuccess_list.get(position).getBorrowTitle());
        //是否是新手标
        String newBorrw = mSuccess_list.get(position).getIsNewBorrw();
        //加息活动是否存在
        String userGroupIDStr = mSuccess_list.get(position).getUserGroupIDStr();
        //期限
        String borrowDurationFront = mSuccess_list.get(position).getBorrowDurationFront();
        //加息提示
        String value = mSuccess_list.get(position).getJiaxi().getValue();
        mJiaxiurl = mSuccess_list.get(position).getJiaxi().getUrl();
        /**
         * 加息券活动
         */
        //如果值为空就不展示出来
        if (!TextUtils.isEmpty(userGroupIDStr)) {
            holder.mIv_about_subject.setVisibility(View.VISIBLE);
        } else {
            holder.mIv_about_subject.setVisibility(View.GONE);
        }
        //如果是新手标，那么展示是否为新手标的标识，否则为隐藏
        if (newBorrw.equals("1")) {
            holder.mTv_new_hand_belong.setVisibility(View.VISIBLE);
        } else {
            holder.mTv_new_hand_belong.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(value)) {
            holder.mTv_activity.setText(value);
            holder.mTv_activity.setVisibility(View.VISIBLE);
            holder.mJiao.setVisibility(View.VISIBLE);
        } else {
            holder.mTv_activity.setVisibility(View.GONE);
            holder.mJiao.setVisibility(View.GONE);
        }
        //标的期限
        holder.mTv_time.setText("期限" + borrowDurationFront);
        //基础年化利率
        String yearRate = mSuccess_list.get(position).getYearRate();
        // The base rate is scaled to percent, so a parsed 0.12 becomes 12. NumberFormat shows that
        // as 12, dropping the zero fraction and keeping at most three fraction digits.
        double rateNum = MyUtils.convertToDouble(yearRate, 0) * 100;
        DecimalFormat formatNumber = new DecimalFormat("#0.00");
        NumberFormat nf = NumberFormat.getInstance();
        holder.mTv_number.setText(nf.format(rateNum) + "");
        //如果是新手专享和vip福利活动，那么把对应的百分比也显示处理。利率要先转换下，字符串转double百分比
        holder.mTv_residue.setText("0" + "元");
        //加息活动利率
        String rewardYearRate = mSuccess_list.get(position).getRewardYearRate();
        //VIP福利利率
        String addRateBorrower = mSuccess_list.get(position).getAddRateBorrower();
        //新手专享利率
        String addRateBorrowerNewer = mSuccess_list.get(position).getAddRateBorrowerNewer();
        // Scaling by 100 turns each bonus fraction into a percent, so a parsed 0.005 gives 0.5.
        double rewardYearRateNUm = MyUtils.convertToDouble(rewardYearRate, 0) * 100;
        double addRateBorrowerNUm = MyUtils.convertToDouble(addRateBorrower, 0) * 100;
        double addRateBorrowerNewerNUm = MyUtils.convertToDouble(addRateBorrowerNewer, 0) * 100;
        rewardYearRate = formatNumber.format(rewardYearRateNUm);
        addRateBorrower = formatNumber.format(addRateBorrowerNUm);
        addRateBorrowerNewer = formatNumber.format(addRateBorrowerNewerNUm);
        //四舍五入后在转字符串
        rewardYearRate = nf.format(rewardYearRateNUm);
        addRateBorrower = nf.format(addRateBorrowerNUm);
        addRateBorrowerNewer = nf.format(addRateBorrowerNewerNUm);

        // Text is set on all three labels first. The numeric rates then decide visibility, so a
        // rate that parses to 0 hides its label.
        holder.mTv_list_percent2.setText("+" + rewardYearRate);
        //vip福利利率
        holder.mTv_list_percent3.setText("+" + addRateBorrower);
        //新手专享利率
        holder.mTv_list_percent4.setText("+" + addRateBorrowerNewer);
        //如果活动利率为0，那么隐藏掉
        if (rewardYearRateNUm != 0) {
            holder.mTv_list_percent2.setVisibility(View.VISIBLE);
        } else {
            holder.mTv_list_percent2.setVisibility(View.GONE);
        }
        //vip福利利率
        if (addRateBorrowerNUm != 0) {
            holder.mTv_list_percent3.setVisibility(View.VISIBLE);
        } else {
            holder.mTv_list_percent3.setVisibility(View.GONE);
        }

        if (addRateBorrowerNewerNUm != 0) {
            holder.mTv_list_percent4.setVisibility(View.VISIBLE);
        } else {
            holder.mTv_list_percent4.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer. Three projects give a count of 4 with the footer at
        // position 3. An empty list gives 1, the footer only, and a null list gives 0 with no
        // footer.
        return mSuccess_list != null ? mSuccess_list.size() + 1 : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. With three projects, position 3 satisfies 3 + 1 ==
        // 4.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Holds the child views of item_fullproject_list, looked up once per inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private View allView;
        private final TextView mTv_title;
        private final TextView mTv_time;
        private final TextView mTv_number;
        private final TextView mTv_residue;
        private final TextView mTv_investments;//借款类型
        private final ImageView mTv_new_hand_belong;//新手标的标识
        private final ImageView mIv_about_subject;
        private final TextView mTv_list_percent;//已添加用户
        private final TextView mTv_list_percent2;//加息百分比
        private final TextView mTv_list_percent3;//加息百分比
        private final TextView mTv_list_percent4;//加息百分比
        private final TextView mTv_activity;//活动
        private final ImageView mJiao;//角标

        public MyViewHolder(View view) {
            super(view);
            allView = view;
            //项目标题
            mTv_title = (TextView) view.findViewById(R.id.tv_title);
            //标的期限
            mTv_time = (TextView) view.findViewById(R.id.tv_time);
            //年化利率
            mTv_number = (TextView) view.findViewById(R.id.tv_number);
            //可投资金
            mTv_residue = (TextView) view.findViewById(R.id.tv_residue);
            //借款类型
            mTv_investments = (TextView) view.findViewById(R.id.tv_investments);
            //是否是新手标的
            mTv_new_hand_belong = (ImageView) view.findViewById(R.id.tv_new_hand_belong);
            //加息券
            mIv_about_subject = (ImageView) view.findViewById(R.id.iv_about_subject);
            //已添加用户加息券
            mTv_list_percent = (TextView) view.findViewById(R.id.tv_list_percent);
            //加息活动利率
            mTv_list_percent2 = (TextView) view.findViewById(R.id.tv_list_percent2);
            //vip加息福利
            mTv_list_percent3 = (TextView) view.findViewById(R.id.tv_list_percent3);
            //新手专享
            mTv_list_percent4 = (TextView) view.findViewById(R.id.tv_list_percent4);
            //加息提示
            mTv_activity = (TextView) view.findViewById(R.id.tv_activity);
            mJiao = (ImageView) view.findViewById(R.id.jiao);
        }
    }


    /**
     * Holds the footer's progress bar, its state text and the two line views that are shown around
     * the no-more message.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar mProgressBar;
        private TextView tv_state;
        private TextView tv_line1;
        private TextView tv_line2;

        public FootViewHolder(View view) {
            super(view);
            mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar);
            tv_state = (TextView) view.findViewById(R.id.foot_view_item_tv);
            tv_line1 = (TextView) view.findViewById(R.id.tv_line1);
            tv_line2 = (TextView) view.findViewById(R.id.tv_line2);
        }
    }

    /**
     * 设置底部item的状态并刷新列表
     *
     * @param state LOADING_MORE 或 NO_MORE
     */
    public void changeState(int state) {
        // notifyDataSetChanged rebinds every row, not just the footer, so the footer picks up the
        // new state on its next bind.
        this.footer_state = state;
        notifyDataSetChanged();
    }
}
