/*
 * Exposes a Quick Settings tile whose click is forwarded to a managed .NET peer through the Mono
 * runtime; the static block registers the native method binding when the class loads, and the
 * constructor then activates the managed counterpart for each new instance.
 */
package toggl.giskard.Tiles;

import android.service.quicksettings.TileService;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class NewTimeEntryTileService extends TileService implements IGCUserPeer {

    public static final String __md_methods;

    static {
        __md_methods =
            "n_onClick:()V:GetOnClickHandler\n"
        ;
        mono.android.Runtime.register ("Toggl.Droid.Tiles.NewTimeEntryTileService, Toggl.Droid", NewTimeEntryTileService.class, __md_methods);
    }

    public NewTimeEntryTileService() {
        // Activation runs only when the runtime class is exactly this one, not a subclass.
        if (getClass() == NewTimeEntryTileService.class)
            TypeManager.Activate ("Toggl.Droid.Tiles.NewTimeEntryTileService, Toggl.Droid", "", this, new Object[] {  });
    }

    public void onClick() {
        n_onClick();
    }

    private native void n_onClick();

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
