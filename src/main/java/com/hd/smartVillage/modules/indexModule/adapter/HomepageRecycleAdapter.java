/*
 * Feeds the home screen's RecyclerView from a single adapter: a top bar row, a banner gallery row,
 * eight function tiles, and then a notice area. Row positions come from arithmetic over
 * functionData. Positions 0–9 are fixed, position 10 holds a notice header or a status row, and
 * notice items start at 11. getItemViewType, getItemCount, the holders' lookups, the item
 * decorations and the span lookup must all agree on these offsets. HomepageActivity pushes data in
 * through updateNoticeData and updateGalleryData. Tile clicks go to the Role handler and notice
 * clicks go to OnHomepageHandleListener.
 */
package com.hd.smartVillage.modules.indexModule.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.hd.smartVillage.R;
import com.hd.smartVillage.analytics.StatReporter;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.kernel.transform.RoundedTransformation;
import com.hd.smartVillage.modules.indexModule.HomepageActivity;
import com.hd.smartVillage.modules.indexModule.model.GalleryItem;
import com.hd.smartVillage.modules.indexModule.model.GalleryLocalItem;
import com.hd.smartVillage.modules.indexModule.model.IndexFunctionModel;
import com.hd.smartVillage.modules.indexModule.model.NoticeInfo;
import com.hd.smartVillage.modules.indexModule.model.NoticeItem;
import com.hd.smartVillage.modules.indexModule.view.CycleViewPager;
import com.hd.smartVillage.modules.roleModule.Role;
import com.hd.smartVillage.nettylib.util.DateUtil;
import com.hd.smartVillage.widget.RecycleDividerDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *  首页数据
 */
public class HomepageRecycleAdapter extends RecyclerView.Adapter {

    /**
     * View type for row 1, the banner pager. The other type constants are all distinct from it and
     * from TYPE_TOP (0), because onCreateViewHolder tells rows apart only by these values.
     */
    private static final int TYPE_GALLERY = 1;

    /**
     * Set only in onAttachedToRecyclerView; updateTitleText reads it to find the top row.
     */
    private RecyclerView recyclerView;

    private static final int TYPE_FUNCTION = 2;
    private static final int TYPE_NOTICE_HEAD = 3;
    private static final int TYPE_NOTICE_ITEM = 4;
    private static final int TYPE_NOTICE_ERR = 5;
    private static final int TYPE_NOTICE_NO_ITEM = 6;

    /**
     * Decides which status row sits at position 10 when noticeList is empty: the "no item" layout
     * while the network is fine, the error layout otherwise. It is replaced on every
     * updateNoticeData call.
     */
    private boolean isNetWorkOk = true;

    private int TYPE_TOP = 0;

    /**
     * Row 0 is the top bar and row 1 is the gallery, so tile index 0 sits at adapter position 2.
     */
    private final int TYPE_FUNCTION_START_POSITION = 2;
    /**
     * Count of rows that never change: the top row and the gallery row plus one per tile. With
     * eight tiles this is 10, which is also the position of the notice header or status row.
     */
    private final int FIX_COUNT;

    /**
     * First adapter position that maps to noticeList index 0. It is one past FIX_COUNT (11 with
     * eight tiles), because position 10 is taken by the header.
     */
    private final int TYPE_NOTICE_ITEM_START_POSITION;

    /** 定时循环的轮播图 */
    CycleViewPager mCycleViewPager;

    /**
     * Tile order matters. Index 0–7 picks the corner background in initFunction, and the same
     * index is passed to the Role click handler. Changing the count shifts FIX_COUNT and every
     * notice position.
     */
    List<IndexFunctionModel> functionData = Arrays.asList(
            new IndexFunctionModel(R.mipmap.open_the_door_with_phone_icn, R.string.phone_open_door),
            new IndexFunctionModel(R.mipmap.visitor_invitation_icn, R.string.invite_visitor),
            new IndexFunctionModel(R.mipmap.one_key_to_the_internet_icn, R.string.one_key_to_internet_title),
            new IndexFunctionModel(R.mipmap.contact_property_icn, R.string.contract_property),
            new IndexFunctionModel(R.mipmap.parking_payment_icn, R.string.pay_parking_title),
            new IndexFunctionModel(R.mipmap.property_payment_icn, R.string.index_function_4),
            new IndexFunctionModel(R.mipmap.car_port_icn, R.string.car_port_lock_title),
            new IndexFunctionModel(R.mipmap.more_functon_icn, R.string.more_function_title)
            );

    /**
     * The constructor casts the context to this type, so any other Context fails there with a
     * ClassCastException.
     */
    private final HomepageActivity mHomepageActivity;

    /**
     * Starts empty, so the first layout shows one status row at position 10.
     */
    private List<NoticeInfo> noticeList;

    /**
     * Horizontal inset in pixels applied by the offsets decoration to full-width rows and to the
     * outer tile columns.
     */
    private final int indexMargin;

    /** 首页功能图标的上下间隔 */
    private final int functionItemPadding;

    private LayoutInflater inflater;

    /**
     * Computes the fixed offsets from functionData. With 8 tiles, TYPE_NOTICE_ITEM_START_POSITION
     * = 1 + (8 + 2) = 11 and FIX_COUNT = 10.
     */
    public HomepageRecycleAdapter(Context context ) {
        mHomepageActivity = (HomepageActivity) context;
        functionItemPadding = mHomepageActivity.getResources().getDimensionPixelSize(R.dimen.function_padding_top_bottom);

        TYPE_NOTICE_ITEM_START_POSITION = 1 + (functionData.size() + 2);
        FIX_COUNT = functionData.size() + 2;

        indexMargin = mHomepageActivity.getResources().getDimensionPixelSize(R.dimen.index_margin);

        inflater = LayoutInflater.from(mHomepageActivity);
        noticeList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Chooses the layout from the view type. TYPE_NOTICE_ITEM has no branch and falls through
        // to the notice item layout at the end.
        if(viewType == TYPE_TOP){
            View viewTop = inflater.inflate(R.layout.layout_index_top, parent, false);
            TypeTopHolder holder = new TypeTopHolder(viewTop);
            return holder;
        }else if (viewType == TYPE_GALLERY) {
            View viewGallery = inflater.inflate(R.layout.layout_index_gallery, parent, false);
            TypeGalleryHolder holder = new TypeGalleryHolder(viewGallery);

            return holder;
        } else if (viewType == TYPE_FUNCTION) {
            View viewFunction = inflater.inflate(R.layout.item_index_function, parent, false);
            TypeFunctionHolder holder = new TypeFunctionHolder(viewFunction);

            return holder;
        } else if (viewType == TYPE_NOTICE_ERR) {


            View viewWarning = inflater.inflate(R.layout.notice_load_err, parent, false);

            TypeNoticeErr errHolder = new TypeNoticeErr(viewWarning);

            return errHolder;
        } else if (viewType == TYPE_NOTICE_NO_ITEM) {
            View viewWarning = inflater.inflate(R.layout.notice_load_no_item, parent, false);

            TypeNoticeErr errHolder = new TypeNoticeErr(viewWarning);

            return errHolder;
        } else if (viewType == TYPE_NOTICE_HEAD) {
            View viewNoticeHead = inflater.inflate(R.layout.notice_head, parent, false);

            TypeNoticeHead headHolder = new TypeNoticeHead(viewNoticeHead);

            return headHolder;

        }

        View viewNoticeItem = inflater.inflate(R.layout.item_index_notice, parent, false);

        TypeNoticeItem itemHolder = new TypeNoticeItem(viewNoticeItem);

        return itemHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the view type. The tile and notice holders
        // turn the adapter position back into a list index themselves.
        if (holder instanceof TypeTopHolder) {
            initTop((TypeTopHolder) holder);
        } else if (holder instanceof TypeGalleryHolder) {
            initGallery((TypeGalleryHolder) holder);
        } else if (holder instanceof TypeFunctionHolder) {

            initFunction((TypeFunctionHolder) holder, ((TypeFunctionHolder) holder).getFunctionItem(position), position);
        } else if (holder instanceof TypeNoticeErr) {
            //nothing
            initNoticeErr((TypeNoticeErr) holder);
        } else if (holder instanceof TypeNoticeNoItem) {
            initNoticeNoItem((TypeNoticeNoItem) holder);
        } else if (holder instanceof TypeNoticeHead) {
            //nothing
        } else if (holder instanceof TypeNoticeItem) {

            initNoticeItem((TypeNoticeItem) holder, ((TypeNoticeItem) holder).getNoticeItem(position));
        }
    }

    /**
     * Example with three notices whose first is correct: positions 0 and 1 are top and gallery,
     * 2–9 are tiles, 10 is the header, and 11–13 are items. If the first notice is not correct,
     * position 10 becomes the error row.
     */
    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return TYPE_TOP;
        }
        if (position == 1) {
            return TYPE_GALLERY;
        }

        if (position >= TYPE_FUNCTION_START_POSITION && position < FIX_COUNT) {
            return TYPE_FUNCTION;
        }

        // An empty list yields one status row. getItemCount adds exactly one row in this case, so
        // no later position reaches here.
        if (noticeList.size() == 0) {
            if (isNetWorkOk) {
                return TYPE_NOTICE_NO_ITEM;
            } else {
                return TYPE_NOTICE_ERR;
            }
        } else {

            if (noticeList.size() > 0) {
                if (position == FIX_COUNT) {
                    // Only the first element decides header versus error row. The same test in
                    // getItemCount decides whether any item rows exist at all.
                    if (noticeList.get(0).isCorrect()) {
                        return TYPE_NOTICE_HEAD;
                    }

                    return TYPE_NOTICE_ERR;
                }

            }
        }

        return TYPE_NOTICE_ITEM;
    }

    /**
     * Grid width in spans. Tiles take one span each, so the eight tiles fill two rows of four, and
     * every other row spans all four.
     */
    public static final int SPAN_COUNTS = 4;


    /**
     * Example: 10 fixed rows + 1 header + 3 notices = 14. With an empty list, or a first notice
     * that is not correct, the count is 11, and only the status row follows the fixed rows.
     */
    @Override
    public int getItemCount() {
        int count = FIX_COUNT;
        if (noticeList.size() > 0) {
            //有公告头部多加一个公告
            if (noticeList.get(0).isCorrect()) {
                count += 1 + noticeList.size();
            } else {
                count +=  1;
            }
        } else {
            count += 1;
        }
        return count;
    }


    public interface OnHomepageHandleListener {
        public void onItemNoticeClick(NoticeItem noticeItem);
    }
    OnHomepageHandleListener onHomepageHandleListener;
    public class TypeNoticeHead extends RecyclerView.ViewHolder {

        public TypeNoticeHead(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for one notice row. It maps its position to noticeList by subtracting
     * TYPE_NOTICE_ITEM_START_POSITION, so position 11 is index 0.
     */
    public class TypeNoticeItem extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvNoticeTitle;
        TextView tvNoticeSummary;
        TextView tvNoticeTime;
        ImageView ivNoticeImg;
        public TypeNoticeItem(final View itemView) {
            super(itemView);
            tvNoticeTitle = (TextView) itemView.findViewById(R.id.tvNoticeTitle);
            tvNoticeSummary = (TextView) itemView.findViewById(R.id.tvNoticeSummary);
            tvNoticeTime = (TextView) itemView.findViewById(R.id.tvNoticeTime);
            ivNoticeImg = (ImageView) itemView.findViewById(R.id.ivNoticeImg);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the layout position at click time, so the index follows the rows as currently
            // laid out. The listener only fires when one is set and the element really is a
            // NoticeItem.
            int layoutPosition = getLayoutPosition();
            NoticeInfo info = HomepageRecycleAdapter.this.noticeList.get(layoutPosition - TYPE_NOTICE_ITEM_START_POSITION);
            if (onHomepageHandleListener != null && info instanceof NoticeItem) {
                onHomepageHandleListener.onItemNoticeClick((NoticeItem) info);
            }
        }

        /**
         * Casts without checking, so an element that is not a NoticeItem at an item position
         * throws during bind.
         */
        public NoticeItem getNoticeItem(int position) {
            return (NoticeItem) HomepageRecycleAdapter.this.noticeList.get(position - TYPE_NOTICE_ITEM_START_POSITION);
        }
    }

    public class TypeNoticeNoItem extends RecyclerView.ViewHolder {
        public TypeNoticeNoItem(View itemView) {
            super(itemView);
        }
    }

    public class TypeNoticeErr extends RecyclerView.ViewHolder {
        public TypeNoticeErr(View itemView) {
            super(itemView);
        }
    }

    public class TypeFunctionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvFunction;

        public TypeFunctionHolder(View itemView) {
            super(itemView);
            tvFunction = (TextView) itemView.findViewById(R.id.tv_function);

            itemView.setOnClickListener(this);
        }

        /**
         * Converts an adapter position to a tile index. Position 2 gives functionData index 0, and
         * position 9 gives index 7.
         */
        public IndexFunctionModel getFunctionItem(int position) {
            return functionData.get(position - TYPE_FUNCTION_START_POSITION);
        }

        @Override
        public void onClick(View v) {
            // Hands the tile index (0–7) to the Role built from the current login data. That role
            // decides what each tile does.
            int position = getLayoutPosition() - TYPE_FUNCTION_START_POSITION;
            Role.getRole(SmartVillageApp.getInstance().getLoginData()).handleHomeIndexItemClick(position);

        }
    }

    public class TypeGalleryHolder extends RecyclerView.ViewHolder {
        CycleViewPager cycleViewPager;
        public TypeGalleryHolder(View itemView) {
            super(itemView);

            cycleViewPager = (CycleViewPager)itemView.findViewById(R.id.cycleView);

        }
    }

    public class TypeTopHolder extends RecyclerView.ViewHolder {

        protected Toolbar toolbar;
        protected ImageView ivBack;
        protected ImageView ivMore;
        protected TextView tvTitle, tvMore;
        protected ImageView ivIndicator;
        public TypeTopHolder(View itemView) {
            super(itemView);

            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            ivIndicator = (ImageView) itemView.findViewById(R.id.ivIndicator);
            tvMore = (TextView) itemView.findViewById(R.id.tv_more);
            ivBack = (ImageView) itemView.findViewById(R.id.iv_back);
            ivMore = (ImageView) itemView.findViewById(R.id.iv_more);
            toolbar = (Toolbar) itemView.findViewById(R.id.toolbar);

        }
    }

    /**
     * Fills a notice row. The image view is shown and loaded only for a non-null, non-empty URL
     * and is hidden otherwise. Any exception while loading is printed and swallowed, so the text
     * fields stay set.
     */
    private void initNoticeItem(TypeNoticeItem NoticeItem , NoticeItem item) {


        NoticeItem.tvNoticeTitle.setText(item.getTitle());
        NoticeItem.tvNoticeSummary.setText(item.getNoticeSummary());
        NoticeItem.tvNoticeTime.setText(DateUtil.timeToDate(item.getTimestamp()));

        try {
            if (item.getNoticeImg() != null) {
                String img = item.getNoticeImg();
                if (!img.equals("")) {
                    // A recycled row may have had its image hidden for a notice without one.
                    NoticeItem.ivNoticeImg.setVisibility(View.VISIBLE);
                    // Glide center-crops and rounds the corners by the 3dp corner dimension. The
                    // same placeholder image is shown while loading and on error.
                    Glide.with(mHomepageActivity).load(img)
                            .bitmapTransform(
                                    new CenterCrop(SmartVillageApp.getInstance()),
                                    new RoundedTransformation(SmartVillageApp
                                            .getInstance(),
                                            SmartVillageApp.getInstance().
                                                    getResources().getDimension(R.dimen.circle_corners_3dp)))
                            .placeholder(R.mipmap.home_page_defect).error(R.mipmap.home_page_defect).into(NoticeItem.ivNoticeImg);

                } else {
                    NoticeItem.ivNoticeImg.setVisibility(View.GONE);
                }
            } else {
                NoticeItem.ivNoticeImg.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text and a top drawable come from the model. The background shape and padding depend on the
     * tile index, so the two rows of four together look like one rounded block.
     */
    private void initFunction(TypeFunctionHolder functionHolder, IndexFunctionModel model, int position) {

        functionHolder.tvFunction.setText(model.getText());
        functionHolder.tvFunction.setCompoundDrawablesWithIntrinsicBounds(0, model.getIcon(), 0, 0);

        int position_function = position - TYPE_FUNCTION_START_POSITION;
        // Index 0 and 3 round the top-left and top-right corners, 4 and 7 the bottom-left and
        // bottom-right, and 1, 2, 5 and 6 take the plain top or bottom shape. Any other index
        // keeps whatever background the recycled view had.
        switch (position_function) {
            case 0:
                functionHolder.tvFunction.setBackgroundResource(R.drawable.shape_index_function_left_top_radius);
                break;
            case 1:
                functionHolder.tvFunction.setBackgroundResource(R.drawable.shape_index_function_top_radius);
                break;
            case 2:
                functionHolder.tvFunction.setBackgroundResource(R.drawable.shape_index_function_top_radius);
                break;
            case 3:
                functionHolder.tvFunction.setBackgroundResource(R.drawable.shape_index_function_right_top_radius);
                break;
            case 4:
                functionHolder.tvFunction.setBackgroundResource(R.drawable.shape_index_function_left_bottom_radius);
                break;
            case 5:
                functionHolder.tvFunction.setBackgroundResource(R.drawable.shape_index_function_bottom_radius);
                break;
            case 6:
                functionHolder.tvFunction.setBackgroundResource(R.drawable.shape_index_function_bottom_radius);
                break;
            case 7:
                functionHolder.tvFunction.setBackgroundResource(R.drawable.shape_index_function_right_bottom_radius);
                break;

        }

        // Indices 0–3 form the first grid row and get top padding only. Indices 4–7 also get
        // bottom padding, closing the block.
        if (position_function < SPAN_COUNTS) {
            functionHolder.tvFunction.setPadding(0, functionItemPadding, 0, 0);
        } else {
            functionHolder.tvFunction.setPadding(0, functionItemPadding, 0, functionItemPadding);
        }
    }

    /**
     * Banner click handler passed to the pager in updateGalleryData. It reports the statistics
     * event only for a GalleryLocalItem that carries a non-null target URL.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(GalleryItem info, int position, View imageView) {
            // When the pager is cycling, the reported position is shifted down by one before use.
            if (mCycleViewPager.isCycle()) {
                position = position - 1;
            }

            String target = null;
            if(info instanceof GalleryLocalItem){
                target =  ((GalleryLocalItem)info).getTargetUrl();
            }
                if (target != null) {
                    StatReporter.onEvent("homePage_bannderDidPressed");
                }

        }

    };

    /**
     * Does nothing until initGallery has stored a pager, so data pushed before the gallery row is
     * bound never reaches it. Exactly one item turns auto-scrolling off and hides the indicator.
     * Null, empty or larger lists keep it scrolling.
     */
    public void updateGalleryData(List<GalleryItem>  mDatas){
        if(mCycleViewPager != null){
            if(mDatas != null && mDatas.size() == 1){
                mCycleViewPager.setWheel(false);
                mCycleViewPager.hideIndicatorLayout();
            }else{
                mCycleViewPager.setWheel(true);
            }
            mCycleViewPager.setData(mDatas, mAdCycleViewListener);
        }
    }

    /**
     * Stores this holder's pager in the shared field that updateGalleryData and onDestrory use,
     * then sets the indicator images and the scroll delay.
     */
    private void initGallery(TypeGalleryHolder galleryHolder) {
        mCycleViewPager = galleryHolder.cycleViewPager;
        mCycleViewPager.setIndicators(R.mipmap.oval_2_icn, R.mipmap.oval_1_icn);
        mCycleViewPager.setDelay(4000);
    }

    /**
     * Sets the user icon, then lets the activity fill the house indicator and title, so the top
     * row's content is driven by the activity.
     */
    private void initTop(TypeTopHolder topHolder) {

        topHolder.ivBack.setImageResource(R.mipmap.home_page_user);
        mHomepageActivity.initHouseUI(topHolder.ivIndicator, null);
        mHomepageActivity.updateRecyclerTopTitle();
    }

    private void initNoticeNoItem(TypeNoticeNoItem noticeholder) {


    }

    private void initNoticeErr(TypeNoticeErr errHolder) {
    }

    /**
     * Looks up the bound holder for position 0 in the RecyclerView stored at attach time. If the
     * top row has no holder (for example, it is not laid out), the text is not set here.
     */
    public void updateTitleText(CharSequence text) {
        TypeTopHolder topHolder = (TypeTopHolder) recyclerView.findViewHolderForAdapterPosition(0);
        if (topHolder != null) {
            topHolder.tvTitle.setText(text);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        HomepageRecycleAdapter.this.recyclerView = recyclerView;
        RecycleDividerDecoration divider = new RecycleDividerDecoration(mHomepageActivity, LinearLayoutManager.VERTICAL, R.drawable.recyle_notice_divider);
        // FIX_COUNT + 1 is 11, the position of the first notice item.
        divider.setFirstDrawPosition(FIX_COUNT + 1);
        recyclerView.addItemDecoration(divider);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int childPosition = parent.getChildLayoutPosition(view);

                // 功能区左右两列贴边留白，其余整行两侧留白
                if(childPosition == 0 || childPosition >= TYPE_NOTICE_ITEM_START_POSITION - 1){
                    outRect.set(indexMargin,0,indexMargin,0);
                }else if(childPosition == 2 || childPosition == 6){
                    outRect.set(indexMargin,0, 0, 0);
                }else if (childPosition == 5 || childPosition == 9){
                    outRect.set(0,0, indexMargin, 0);
                }

            }
        });


        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Span sizes are set only when the layout manager is a GridLayoutManager. Any other
        // manager lays out every row on its own.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_FUNCTION ? 1 : SPAN_COUNTS;
                }
            });
        }
    }


    /**
     * Replaces the notice list and network flag, then refreshes every row, because the number of
     * rows and the type at position 10 can both change.
     */
    public void updateNoticeData(List<? extends NoticeInfo> mDatas, boolean isNetWorkOk) {
        // The passed list is copied: the presenter refills its own list off the main thread while
        // the rows still show this one. Notice rows cast elements to NoticeItem on bind.
        this.noticeList = new ArrayList<NoticeInfo>(mDatas);
        this.isNetWorkOk = isNetWorkOk;
        notifyDataSetChanged();
    }

    public void setOnHomepageHandleListener(OnHomepageHandleListener onHomepageHandleListener) {
        this.onHomepageHandleListener = onHomepageHandleListener;
    }

    /**
     * Stops the pager stored by initGallery, if the gallery row was ever bound.
     */
    public void onDestrory() {
        Log.i("test", "mCycleViewPager-->destroy...");
        if (mCycleViewPager != null) {
            mCycleViewPager.onDetroy();
        }
    }
}
