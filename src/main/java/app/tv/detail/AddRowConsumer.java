/*
 * Runs once per row config when TvSectionFragment resumes, placing a fragment for the row into the
 * R.id.rows container unless a fragment tagged with that row's id is already found. Rows with a
 * url get a DetailRowFragment carrying the next index from the shared counter.
 */
package app.tv.detail;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.giant.babyeinstein.R;

import app.config2.ColumnConfig;
import app.ui.featured.DetailRowFragment;

import h.a.i0.d_2;

import java.util.concurrent.atomic.AtomicInteger;

public final class AddRowConsumer implements d_2 {

    public final TvSectionFragment fragment;
    public final AtomicInteger counter;

    public AddRowConsumer(TvSectionFragment fragment, AtomicInteger counter) {
        this.fragment = fragment;
        this.counter = counter;
    }

    @Override
    public void accept(Object value) {
        final ColumnConfig row = (ColumnConfig) value;
        // Each row fragment is added once, tagged by the row id
        if (this.fragment.m0().H(row.getId().toString()) == null) {
            row.setSectionKey(this.fragment.section.getName());
            final d.n.b.r manager = this.fragment.m0();
            final d.n.b.a transaction = new d.n.b.a(manager);
            // getAndIncrement returns the old value, so the first row added in a pass gets 0 and
            // the next 1; rows already present take no index.
            final int index = this.counter.getAndIncrement();
            // A row with a null or empty url still gets a plain Fragment under its id tag, so the
            // check above finds it on the next pass.
            transaction.h(R.id.rows,
                    TextUtils.isEmpty(row.getUrl())
                            ? new Fragment()
                            : DetailRowFragment.newInstance(row, this.fragment.section.isTitleEnabled(), Integer.valueOf(index)),
                    row.getId().toString(), 1);
            transaction.e();
        }
    }
}
