/*
 * Opens the tools screen through Navigator each time it receives a value; the value is not read.
 */
package app.tv.detail;

import com.prinorix.config.navigation.Navigator;

import h.a.i0.d_2;

public final class ToolsTagConsumer implements d_2 {

    public final BaseRowsFragment fragment;

    public ToolsTagConsumer(BaseRowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        Navigator.openScreen("tools");
    }
}
