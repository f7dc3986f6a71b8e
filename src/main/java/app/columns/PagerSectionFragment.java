/*
 * Columns host with its own pager-section layout. Once its view exists, it loads the column pager
 * for the stored group index through reloadGroup. It implements ToolBarListener without adding any
 * methods here.
 */
package app.columns;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.giant.babyeinstein.R;

import app.tv.detail.ToolBarListener;

public class PagerSectionFragment extends ColumnsHostFragment implements ToolBarListener {

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pager_section, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Calls showColumnsContent without forcing a reload, so an existing pager is only moved to
        // groupIndex.
        reloadGroup();
    }
}
