/*
 * Fills the trash-app screen of TrashAppActivity in two phases. Mode 0 creates the two lists and
 * their adapters and attaches them to the two recycler views. It then registers 58 package names
 * with addPackage and 35 with addPackageWithDescription, and posts two runnables to the main
 * looper. The second of these is a mode-1 TrashAppLoader, whose default branch hides the note view
 * of each empty section, shows the empty view when both are empty and hides the loading view. The
 * activity's fields are shared state: the default branch reads the adapters that mode 0 created,
 * so it must run after it.
 */
package app.trash;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.impl.sdk.a0_2;
import com.linux.booster.R;
import com.titaniumapp.ggboost.appanalizer.TrashAppActivity;
import adapters.TrashAppAdapter;

import java.util.ArrayList;

/**
 * Mode 0 builds both app lists and posts the finishing step to the main thread; any other mode hides the
 * sections that stayed empty and the loading view.
 */
public final class TrashAppLoader implements Runnable {
        /**
         * 0 selects the building branch; every other value, including the 1 that mode 0 posts,
         * selects the finishing branch.
         */
        public final int mode;
        /**
         * Both branches work on this activity's fields and views.
         */
        public final TrashAppActivity activity;

        /**
         * mode selects the run() branch: 0 builds the lists, any other value finishes the screen.
         */
        public TrashAppLoader(TrashAppActivity activity, int mode) {
            this.mode = mode;
            this.activity = activity;
        }

        @Override
        public final void run() {
            switch (mode) {
                case 0:
                    TrashAppActivity context = activity;
                    // A Handler on the main looper, so the runnables posted below run on the main
                    // thread whatever thread runs this branch.
                    Handler main = new Handler(Looper.getMainLooper());
                    // Each list is created and stored on the activity before its adapter is built
                    // from it; the primary adapter gets 1 as its last argument, the secondary gets
                    // 0.
                    context.primaryApps = new ArrayList<>();
                    context.primaryAdapter = new TrashAppAdapter(context, context.primaryApps, 1);
                    context.secondaryApps = new ArrayList<>();
                    context.secondaryAdapter = new TrashAppAdapter(context, context.secondaryApps, 0);
                    // The adapters are attached before any package is added, so both recycler
                    // views are bound to these adapters from the start.
                    context.primaryRecyclerView.setAdapter(context.primaryAdapter);
                    context.secondaryRecyclerView.setAdapter(context.secondaryAdapter);

                    // addPackage is called once for each name below, in this fixed order; what
                    // happens to each name is decided inside TrashAppActivity.
                    context.addPackage("com.facebook.katana");
                    context.addPackage("com.facebook.orca");
                    context.addPackage("com.lenovo.anyshare.gps");
                    context.addPackage("com.ss.android.ugc.trill");
                    context.addPackage("com.kwai.bulldog");
                    context.addPackage("sg.bigo.live");
                    context.addPackage("video.like");
                    context.addPackage("com.p1.mobile.putong");
                    context.addPackage("com.vostic.android");
                    context.addPackage("world.social.group.video.share");
                    context.addPackage("com.instagram.android");
                    context.addPackage("com.viber.voip");
                    context.addPackage("com.pure.indosat.care");
                    context.addPackage("com.imo.android.imoim");
                    context.addPackage("com.skype.raider");
                    context.addPackage("com.vkontakte.android");
                    context.addPackage("com.gojek.app");
                    context.addPackage("com.grabtaxi.passenger");
                    context.addPackage("com.lazada.android");
                    context.addPackage("com.michatapp.im");
                    context.addPackage("com.shopee.id");
                    context.addPackage("jp.naver.line.android");
                    context.addPackage("com.tinder");
                    context.addPackage("com.okcupid.okcupid");
                    context.addPackage("co.vine.android");
                    context.addPackage("com.telkomsel.telkomselcm");
                    context.addPackage("com.maxstream");
                    context.addPackage("com.nbs.useetv");
                    context.addPackage("com.vidio.android");
                    context.addPackage("jd.cdyjy.overseas.market.indonesia");
                    context.addPackage("com.tokopedia.tkpd");
                    context.addPackage("com.yy.hiyo");
                    context.addPackage("com.huya.nimo");
                    context.addPackage("com.huya.nimogameassist");
                    context.addPackage("com.snapchat.android");
                    context.addPackage("mobisocial.arcade");
                    context.addPackage("tv.twitch.android.app");
                    context.addPackage("io.dlive");
                    context.addPackage("com.facebook.games");
                    context.addPackage("com.machipopo.media17");
                    context.addPackage("com.bstar.intl");
                    context.addPackage("com.tencent.qqlivei18n");
                    context.addPackage("com.vuclip.viu");
                    context.addPackage("com.iqiyi.i18n");
                    context.addPackage("com.streamlabs");
                    context.addPackage("com.rsupport.mobizen.live");
                    context.addPackage("com.prism.live");
                    context.addPackage("com.ebay.mobile");
                    context.addPackage("com.linkedin.android");
                    context.addPackage("com.pinterest");
                    context.addPackage("com.airbnb.android");
                    context.addPackage("com.contextlogic.wish");
                    context.addPackage("com.amazon.mShop.android.shopping");
                    context.addPackage("com.alibaba.aliexpresshd");
                    context.addPackage("com.ss.android.article.master.id");
                    context.addPackage("com.kumparan");
                    context.addPackage("inktone.okezone.android");
                    context.addPackage("com.woi.liputan6.android");


                    // Each call here passes a string resource id first and the package name
                    // second; the same resource, app_mfashiongallery, is given to two package
                    // names.
                    context.addPackageWithDescription(R.string.app_msa, "com.miui.msa.global");
                    context.addPackageWithDescription(R.string.app_netflix, "com.netflix.partner.activation");
                    context.addPackageWithDescription(R.string.app_musically, "com.zhiliaoapp.musically");
                    context.addPackageWithDescription(R.string.app_searchplugin, "ru.yandex.searchplugin");
                    context.addPackageWithDescription(R.string.app_ebay, "com.ebay.carrier");
                    context.addPackageWithDescription(R.string.app_ozon, "ru.ozon.app.android");
                    context.addPackageWithDescription(R.string.app_auto, "ru.auto.ara");
                    context.addPackageWithDescription(R.string.app_zen, "com.yandex.zen");
                    context.addPackageWithDescription(R.string.app_shop, ".mi.global.shop");
                    context.addPackageWithDescription(R.string.app_bbs, "com.mi.global.bbs");
                    context.addPackageWithDescription(R.string.app_fashiongallery, "com.miui.android.fashiongallery");
                    context.addPackageWithDescription(R.string.app_mfashiongallery, "com.mfashiongallery.emag");
                    context.addPackageWithDescription(R.string.app_mfashiongallery, "mfashiongallery.emag");
                    context.addPackageWithDescription(R.string.app_bugreport, "com.miui.bugreport");
                    context.addPackageWithDescription(R.string.app_weather2, "om.miui.weather2");
                    context.addPackageWithDescription(R.string.app_hybrid, "com.miui.hybrid");
                    context.addPackageWithDescription(R.string.app_accessory, "com.miui.hybrid.accessory");
                    context.addPackageWithDescription(R.string.app_mipicks, "com.xiaomi.mipicks");
                    context.addPackageWithDescription(R.string.app_analytics, "com.miui.analytics");
                    context.addPackageWithDescription(R.string.app_fb_services, "com.facebook.services");
                    context.addPackageWithDescription(R.string.app_fb_app_installer, "com.facebook.system");
                    context.addPackageWithDescription(R.string.app_fb_app_manager, "com.facebook.appmanager");
                    // From here on, 0 is passed in place of a resource id; Android never assigns 0
                    // as a resource id.
                    context.addPackageWithDescription(0, "com.vivo.appstore");
                    context.addPackageWithDescription(0, "com.vivo.compass");
                    context.addPackageWithDescription(0, "com.vivo.email");
                    context.addPackageWithDescription(0, "com.vivo.globalsearch");
                    context.addPackageWithDescription(0, "com.google.android.apps.tachyon");
                    context.addPackageWithDescription(0, "flipboard.boxer.app");
                    context.addPackageWithDescription(0, "com.samsung.android.wellbeing");
                    context.addPackageWithDescription(0, "com.samsung.android.da.daagent");
                    context.addPackageWithDescription(0, "com.samsung.android.service.livedrawing");
                    context.addPackageWithDescription(0, "com.cnn.mobile.android.phone");
                    context.addPackageWithDescription(0, "com.bleacherreport.android.teamstream");
                    context.addPackageWithDescription(0, "com.microsoft.skydrive");
                    context.addPackageWithDescription(0, "com.oppo.market");

                    // Runnables posted to one Handler run in posting order, so this a0_2 runs
                    // before the finishing step posted below.
                    main.post(new a0_2(6));

                    // Posted only after every add call above has returned, so the finishing branch
                    // runs later, on the main thread, against the adapters built here.
                    main.post(new TrashAppLoader(context, 1));

                    // Without this return the case would fall through into default and run the
                    // finishing step at once on the current thread.
                    return;
                default:
                    // note_tv1 belongs to the primary section and note_tv2 to the secondary one.
                    View view = activity.findViewById(R.id.note_tv1);
                    View view2 = activity.findViewById(R.id.note_tv2);
                    // Example: primary has 0 items and secondary has 3, so note_tv1 goes GONE,
                    // note_tv2 keeps its visibility, the empty view is left unchanged and the
                    // loading view is hidden.
                    if (activity.primaryAdapter.getItemCount() == 0) {
                        // A section hides only when its own adapter has no items.
                        view.setVisibility(View.GONE);
                    }
                    // This check is independent of the primary one, so both sections can be hidden
                    // in the same pass.
                    if (activity.secondaryAdapter.getItemCount() == 0) {
                        view2.setVisibility(View.GONE);
                    }
                    // The empty view shows only when both lists are empty. The
                    // loading view is hidden in every case.
                    if (activity.primaryAdapter.getItemCount() == 0 && activity.secondaryAdapter.getItemCount() == 0) {
                        // The empty view is only ever made visible here, never hidden.
                        activity.emptyView.setVisibility(View.VISIBLE);
                    }
                    activity.loadingView.setVisibility(View.GONE);
                    return;
            }
        }
    }
