/*
 * Bottom sheet that shows categories in a three-column grid, lets the user pick one or reorder
 * them by dragging in edit mode, and reports the result through CategoryListener. Callers create
 * it with newInstance, call bindCategories to fill the adapter and install the drag helper, then
 * call setCancelableOn, which is also what shows it. A long press reaches the adapter's listener,
 * which starts the drag on the ItemTouchHelper. DragCallback keeps the first cell fixed and
 * forwards moves to the adapter as its DragListener. Leaving edit mode compares the bound list
 * with the adapter's list by name and reports a new order before closing.
 */
package com.prisalin.yunshome.mine.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.common.bean.CategoryBean;
import com.prisalin.yunshome.base.util.ListUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.adapter.CategoryAdapter;

import java.util.List;

/**
 * 切换栏目dialog
 */
public class CategoryDialog extends Dialog {

    private final Context context;
    private final CategoryListener listener;
    /**
     * Created in bindCategories; the long-click listener needs it to start drags, so it stays null
     * until binding.
     */
    private ItemTouchHelper itemTouchHelper;
    private RecyclerView recyclerView;
    private CategoryAdapter adapter;
    /**
     * Order as bound by bindCategories; when edit mode ends it is compared by name with the
     * adapter's list to decide whether onCategoriesChanged fires.
     */
    private List<CategoryBean> categories;
    private CheckBox editCheckBox;

    /**
     * 创建实例
     *
     * @param context context
     * @param listener listener
     * @return CategoryDialog
     */
    public static CategoryDialog newInstance(Context context, CategoryListener listener) {
        return new CategoryDialog(context, listener);
    }

    /**
     * The constructor runs setupViews at once, so the views and adapter exist before
     * bindCategories is called.
     */
    private CategoryDialog(Context context, CategoryListener listener) {
        super(context, com.prisalin.yunshome.common.R.style.BottomDialog);
        this.context = context;
        this.listener = listener;
        this.setupViews();
    }

    // 设置布局
    private void setupViews() {
        this.setContentView(R.layout.mine_dialog_news_category);

        // 设置列表
        this.recyclerView = this.findViewById(R.id.rv_category);
        this.adapter = new CategoryAdapter(this.context);
        this.recyclerView.setAdapter(adapter);
        // Three columns; the grid layout manager is also what makes DragCallback allow drags in
        // all four directions and disable swiping.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        this.findViewById(R.id.img_dismiss).setOnClickListener(view -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        this.editCheckBox = this.findViewById(R.id.cb_edit);
        final TextView tvPrompt = this.findViewById(R.id.tv_prompt);
        // The checkbox toggles edit mode. Checked shows drag borders and the sort hint; unchecked
        // restores the normal look, reports a changed order and closes the dialog.
        this.editCheckBox.setOnClickListener(view -> {
            if (this.editCheckBox.isChecked()) {
                editCheckBox.setText("完成");
                editCheckBox.setTextColor(context.getResources().getColor(R.color.c_FFFFFF));
                adapter.setShowBorder(true);
                tvPrompt.setText("按住拖动可以排序");
            } else {
                editCheckBox.setText("编辑");
                editCheckBox.setTextColor(context.getResources().getColor(R.color.c_FABE00));
                adapter.setShowBorder(false);
                tvPrompt.setText("请选择分类");
                //判断--用户编辑完成后是否改变了栏目排列顺序
                if (!ListUtils.isEmpty(categories) && !ListUtils.isEmpty(adapter.getCategories())
                    && categories.size() == adapter.getCategories().size()) {
                    // A change is reported only when both lists are non-empty and the same length.
                    // Names are compared position by position and the report fires once, at the
                    // first mismatch. For example, bound [A,B,C] against adapter [A,C,B] fires at
                    // index 1 with the adapter's list, while identical names fire nothing.
                    for (int i = 0; i < categories.size(); i++) {
                        if (!TextUtils.equals(categories.get(i).getName(),
                            adapter.getCategories().get(i).getName())) {
                            listener.onCategoriesChanged(adapter.getCategories());
                            break;
                        }
                    }
                }
                // The dialog closes on finishing edit whether or not the order changed.
                this.dismiss();
            }
            // Redraw every cell so the border state set above shows up.
            adapter.notifyDataSetChanged();

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // 设置样式
        Window window = this.getWindow();
        // Pin to the bottom edge, drop the decor padding and stretch to full width, with height
        // taken from the content, so the dialog sits as a full-width bottom sheet.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * 绑定参数
     *
     * @param categories 栏目列表
     * @return CategoryDialog
     */
    public CategoryDialog bindCategories(List<CategoryBean> categories) {
        // 设置参数
        this.categories = categories;
        // Fill the grid from the bound list; categories keeps that list for the later order
        // comparison.
        this.adapter.replaceCategories(categories);

        // 设置长按拖动
        itemTouchHelper = new ItemTouchHelper(new DragCallback(this.adapter, this.context));
        // The helper wraps DragCallback with the adapter as its DragListener. Attaching it to this
        // RecyclerView lets startDrag below lift cells; each call to bindCategories builds and
        // attaches a new helper.
        itemTouchHelper.attachToRecyclerView(this.recyclerView);

        // 设置点击事件和排列组合
        this.adapter.setListener(
            new CategoryAdapter.CategoryListener() {
                @Override
                public boolean onItemLongClick(CategoryAdapter.CategoryViewHolder holder) {
                    // Drags begin only here, because DragCallback turns off the helper's own
                    // long-press drag; false is handed back to the adapter.
                    itemTouchHelper.startDrag(holder);
                    return false;
                }

                @Override
                public void onItemClick(View itemView, int position) {
                    // Tapping a cell reports its adapter position and closes the dialog.
                    listener.onCategoryClick(position);
                    dismiss();
                }
            }
        );

        return this;
    }

    /**
     * 设置是否可取消（含触摸屏幕外取消）并显示
     *
     * @param enable 是否可取消
     * @return CategoryDialog
     */
    public CategoryDialog setCancelableOn(boolean enable) {
        // Both cancel flags take the same value, and the dialog is shown inside this call, so it
        // should be the last step of the builder chain.
        return this.showWithOptions(enable, enable);
    }

    private CategoryDialog showWithOptions(boolean cancelable, boolean canceledOnTouchOutside) {
        CategoryDialog dialog = this;
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();

        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Callbacks to the owner: a tapped position, and the full reordered list after edit mode ends
     * with a changed order.
     */
    public interface CategoryListener {
        /**
         * 点击事件
         *
         * @param position 点击的位置
         */
        void onCategoryClick(int position);

        /**
         * 栏目排列顺序改变
         *
         * @param categoryBean 栏目数据
         */
        void onCategoriesChanged(List<CategoryBean> categoryBean);
    }

    /**
     * Drag rules for the grid: drags start only through startDrag, the cell at layout position 0
     * neither moves nor gets displaced, and moves and swipes go to the DragListener.
     */
    private static class DragCallback extends ItemTouchHelper.Callback {
        private final DragListener listener;
        private final Context context;

        public DragCallback(DragListener mDragListener, Context mContext) {
            this.listener = mDragListener;
            this.context = mContext;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        /**
         * Position 0 gets no movement at all. A grid drags in four directions with no swipe; any
         * other layout drags vertically and swipes horizontally.
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // 不可拖拽
            if (viewHolder.getLayoutPosition() == 0) {
                return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
            }

            // 可触发拖拽和滑动的方向不同
            int dragFlags;
            int swipeFlags;
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlags = 0;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }

            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        }

        /**
         * A move that starts at or would land on position 0 is refused. Otherwise the adapter
         * reorders, e.g. dragging cell 4 over cell 2 calls onMove(4, 2), and true tells the helper
         * the move happened.
         */
        @Override
        public boolean onMove(
                RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // 第一个位置不参与拖拽
            int from = viewHolder.getLayoutPosition();
            int to = target.getLayoutPosition();
            if (from == 0 || to == 0) {
                return false;
            }

            listener.onMove(from, to);
            return true;
        }

        /**
         * Reached only for layouts that allow swiping, since the grid sets no swipe flags.
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            listener.onSwipe(viewHolder.getLayoutPosition());
        }

        /**
         * Any state other than idle means a drag or swipe just began, so the device vibrates for
         * 50 ms as feedback.
         */
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // 不处于IDEL状态说明被拖起或滑动，伴有震动效果。
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                Vibrator vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(50);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }
    }

    /**
     * Implemented by the adapter passed to DragCallback; positions are layout positions from the
     * RecyclerView.
     */
    public interface DragListener {
        /**
         * 拖动
         *
         * @param fromPosition     起始位置
         * @param toPosition    目标位置
         */
        void onMove(int fromPosition, int toPosition);

        /**
         * 侧滑
         *
         * @param position 侧滑的位置
         */
        void onSwipe(int position);
    }
}
