/*
 * Supplies a MainActivity with its dependencies. Most come from appComponent, and two come from
 * local providers. ProviderFactory builds those two by numeric id: 0 gives an
 * AndroidPermissionManager bound to the activity, and 1 gives a factory for
 * CustomTabsServiceConnection. injectMembers fills every activity field in one pass, and
 * createFlagMap supplies a map of 55 keys, each set to true, which createFactory pairs with a new
 * StoreFactory.
 */
package app.di

import android.app.Activity
import android.content.Context
import app.healthconnect.AndroidPermissionManager
import app.healthconnect.PermissionManager
import app.inject.TargetInjector
import app.state.MultiActionLambda
import app.state2.AppUris
import app.state2.GoalDaoImpl
import app.target.InjectionTarget
import com.weltera.R
import com.weltera.ui.CustomTabsServiceConnection
import com.weltera.ui.MainActivity

class MainActivityInjector(
    val appComponent: DateFormat2,
    val parentModule: ClockFaceView,
    val activity: Activity
) : ActivityComponent() {

    object Constants {
        /**
         * This is the providerId of repositoryProvider, and ProviderFactory.get matches it first.
         */
        const val DEFAULT_CODE = 0
    }

    val repositoryProvider =
        zf.a_2.a(ProviderFactory<PermissionManager>(appComponent, this, Constants.DEFAULT_CODE))
    /**
     * Uses providerId 1, which is the CustomTabsServiceConnection factory branch of
     * ProviderFactory.get.
     */
    val factoryProvider =
        zf.e_2.a(ProviderFactory<CustomTabsServiceConnection.SessionConnectionFactory>(appComponent, this, 1))

    override fun injectMembers(instance: MainActivity) {
        instance.D = appComponent.f4.get()
        instance.E = appComponent.A3.get()
        instance.F = appComponent.g4.get()
        instance.G = appComponent.S0.get()
        // H receives the permission manager that ProviderFactory id 0 builds from this injector's
        // own activity.
        instance.H = repositoryProvider.get()
        instance.I = appComponent.B.get()
        instance.J = appComponent.U0.get()
        instance.K = appComponent.i4.get()
        instance.L = appComponent.p.get()
        instance.M = appComponent.R3.get()
        instance.N = appComponent.X2.get()
        instance.O = appComponent.j4.get()

        instance.P = factoryProvider.get()
        val universalLinksAuthority = appComponent.L1.get()
        // The cast throws ClassCastException if that component value is not a Context.
        val context = appComponent.a.z as Context
        GoalDaoImpl.checkNotNull(context)
        // Each of the three strings is formatted from a string resource with the same host
        // argument, so all of them share one host value.
        instance.Q = AppUris(
            getUniversalLinksAuthority = universalLinksAuthority,
            web = context.getString(R.string.web_scheme, "timer.example"),
            deeplink = context.getString(R.string.deeplink_scheme, "timer.example"),
            sharedPreferences = context.getString(R.string.shared_preferences_key, "timer.example"),
        )
        instance.R = appComponent.o.get()
        // S is the only field filled by a direct call on appComponent rather than by a provider
        // get().
        instance.S = appComponent.E()
    }

    override fun inject(target: InjectionTarget) {
        TargetInjector.injectDependency(target, appComponent.d.get())
    }

    /**
     * createFactory and createNavigation each construct their own StoreFactory, so the two never
     * share an instance.
     */
    override fun createFactory(): uf.b_2 = uf.b_2(createFlagMap(), StoreFactory(appComponent, parentModule))

    override fun createNavigation(): StoreFactory = StoreFactory(appComponent, parentModule)

    override fun createFlagMap(): zf.b_2<String, Boolean> {
        // 55 matches the number of entries added below. Keep the two equal when adding or removing
        // keys.
        Fi.c_2.f(55, "expectedSize")
        return zf.b_2(
            com.google.common.collect.f_2.a_2<String, Boolean>(55)
                .apply {
                    b("Jd.h", true)
                    b("xe.n", true)
                    b("Ad.f", true)
                    b("nd.a", true)
                    b("jb.a", true)
                    b("tb.b", true)
                    b("Kd.k", true)
                    b("jb.c", true)
                    b("eb.j", true)
                    b("nd.d", true)
                    b("pb.k", true)
                    b("rb.k", true)
                    b("te.l", true)
                    b("Ld.p", true)
                    b("Ld.q", true)
                    b("Md.q", true)
                    b("Ie.c", true)
                    b("Ie.e", true)
                    b("ue.h", true)
                    b("Nd.o", true)
                    b("wd.d", true)
                    b("jd.b", true)
                    b("Ae.r", true)
                    b("Ce.x", true)
                    b("Od.i", true)
                    b("Od.p", true)
                    b("Pd.j", true)
                    b("jd.d", true)
                    b("jd.f", true)
                    b("Qd.q", true)
                    b("Td.d", true)
                    b("Sd.e", true)
                    b("Rd.g", true)
                    b("Ie.Y", true)
                    b("Me.m", true)
                    b("nd.g", true)
                    b("Ud.d", true)
                    b("nd.i", true)
                    b("Se.a", true)
                    b("Ld.G0", true)
                    b("We.F1", true)
                    b("te.q", true)
                    b("af.d", true)
                    b("ee.e", true)
                    b("Gb.n", true)
                    b("nd.l", true)
                    b("eb.r", true)
                    b("Ee.q1", true)
                    b("Ee.V2", true)
                    b("yd.h", true)
                    b("Ld.b1", true)
                    b("Qe.p", true)
                    b("hb.u", true)
                    b("Cd.g", true)
                    b("Vd.e", true)
                }
                .a()
        )
    }

    /**
     * Builds one of two objects chosen by providerId. The cast to T is unchecked, so a provider
     * declared with the wrong T only fails where its result is used.
     */
    class ProviderFactory<T>(
        val appComponent: DateFormat2,
        val owner: MainActivityInjector,
        val providerId: Int
    ) : zf.c_2<T> {

        override fun get(): T =
            when (providerId) {
                Constants.DEFAULT_CODE -> AndroidPermissionManager(
                    owner.activity as k.c_2,
                    appComponent.h4.get()
                ) as T

                // Every create call builds a new CustomTabsServiceConnection and reads V and B
                // from appComponent at that moment.
                1 -> object : CustomTabsServiceConnection.SessionConnectionFactory {
                    override fun create(e: MultiActionLambda) =
                        CustomTabsServiceConnection(
                            appComponent.V.get(),
                            appComponent.B.get(),
                            e
                        )
                } as T

                else -> throw AssertionError(providerId)
            }
    }

}
