/*
 * Shows a single process-search fragment under a search bar and forwards each text change to that
 * fragment. initData places the fragment in the container with a replace transaction. The search
 * bar's cancel action hides the keyboard and closes the screen.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonSearchBar;
import com.prisalin.yunshome.common.ui.widgets.SearchBarHelper;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.search.SearchProcessFragment;
import com.prisalin.yunshome.todo.presenter.TodoListPresenter2;

public class NewSearchProcessActivity extends BaseMvpActivity<TodoListPresenter2> {
    public static final String TAG = NewSearchProcessActivity.class.getSimpleName();

    private SearchProcessFragment processFragment;
    private CommonSearchBar searchBar;

    public static void start(Context context) {
        Intent intent = new Intent(context, NewSearchProcessActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_new_search_process;
    }

    @Override
    public void initView() {

        searchBar = ViewFinder.findView(this, R.id.csb);

        // The text callback uses processFragment, which initData assigns, so it depends on
        // initData having run first.
        searchBar.setOnSearchbarListener(new CommonSearchBar.SearchBarListener() {
            @Override
            public void onCancel() {
                hideKeyboard();
                finish();
            }

            @Override
            public void onSearchTextChanged(String text) {
                processFragment.search(text);
            }

            @Override
            public void onTextEdited() {
                SearchBarHelper.prepare(this);
            }
        });

    }

    @Override
    public void initData() {
        // Argument 0 sets this fragment's mode here, while HomeSearchActivity creates the same
        // fragment with 1 for its approval tab.
        processFragment = SearchProcessFragment.newInstance(0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container rather than stacking a second one
        // on top.
        transaction.replace(com.prisalin.yunshome.common.R.id.fl_container, processFragment);
        transaction.commit();
    }
}
