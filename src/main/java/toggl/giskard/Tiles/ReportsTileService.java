/*
 * Provides the same bridge for a second Quick Settings tile: a click calls the native n_onClick,
 * which runs the managed handler registered under this type's name.
 */
package toggl.giskard.Tiles;

import android.service.quicksettings.TileService;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class ReportsTileService extends TileService implements IGCUserPeer {

    public static final String __md_methods;

    static {
        __md_methods =
            "n_onClick:()V:GetOnClickHandler\n"
        ;
        mono.android.Runtime.register ("Toggl.Droid.Tiles.ReportsTileService, Toggl.Droid", ReportsTileService.class, __md_methods);
    }

    public ReportsTileService() {
        if (getClass() == ReportsTileService.class)
            TypeManager.Activate ("Toggl.Droid.Tiles.ReportsTileService, Toggl.Droid", "", this, new Object[] {  });
    }

    public void onClick() {
        n_onClick();
    }

    private native void n_onClick();

    /**
     * Objects added here stay reachable from Java until monodroidClearReferences empties the list,
     * which is created only on the first add.
     */
    private ArrayList refList;

    public void monodroidAddReference(final Object obj) {
        if (refList == null)
            refList = new ArrayList();
        refList.add(obj);
    }

    public void monodroidClearReferences() {
        if (refList != null)
            refList.clear();
    }

}
