/*
 * Abstract base for the app's screens: it inflates the subclass layout, binds the header views
 * with ButterKnife, builds a Dagger component and hands it to the subclass, then styles the title,
 * picks the back or info icon and starts the presenter. Lifecycle callbacks forward to the
 * presenter: start after the view is built, then resume and stop. Screens can host nested
 * fragments in fragmentContainer; replaceFragment pushes onto the child back stack, and
 * popFragment and popBackStackIfAny unwind it. It also loads a RevMob banner into bannerLayout and
 * can show AppLovin interstitials.
 */
package com.eltenex.subaddons.base;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.eltenex.subaddons.AddonsApplication;
import com.eltenex.subaddons.di.component.DaggerFragmentComponent;
import com.eltenex.subaddons.di.component.FragmentComponent;
import com.eltenex.subaddons.di.module.FragmentModule;
import com.eltenex.subaddons.ui.adapters.AddonsAdapter;
import com.eltenex.subaddons.ui.fragments.addondetail.AddonDetailContract;
import com.eltenex.subaddons.ui.fragments.addondetail.AddonDetailFragment;
import com.eltenex.subaddons.ui.fragments.addons.AddonFragment;
import com.eltenex.subaddons.ui.fragments.favorites.FavoritesFragment;
import com.modpe.robot.R;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.banner.RevMobBanner;

/**
 * Base para los fragments
 *
 * Proporcionar el esqueleto funcional
 *
 */
public abstract class BaseFragment<P extends BasePresenter, PI extends BaseInteractor> extends Fragment implements BaseView<P> {

    /**
     * Injected field; it stays null until inject() runs in onViewCreated.
     */
    @Inject PI interactor;

    /**
     * Loaded from the assets on every onViewCreated, after initViews, so subclasses can only use
     * it after that call.
     */
    protected Typeface tf;

    /**
     * Must be set through setPresenter before onViewCreated reaches presenter.start(), or that
     * call fails.
     */
    protected P presenter;

    /**
     * The layout must contain textViewTitle, imageViewBack and imageViewSettings, because the
     * binding treats them as required; showBanner also expects a bannerLayout view.
     */
    protected abstract int getLayoutId();

    protected abstract void inject(FragmentComponent fragmentComponent);

    /**
     * Runs right after binding but before injection, so bound views are usable here but the
     * interactor and the typeface are not yet set.
     */
    protected abstract void initViews();

    @BindView(R.id.textViewTitle) TextView tvTitle;
    protected abstract String getTitle();

    @BindView(R.id.imageViewBack) protected ImageView ivBack;
    /**
     * Decides both the header icon (back arrow or info) and whether tapping it pops the parent's
     * child back stack.
     */
    public abstract boolean showsBackButton();

    @BindView(R.id.imageViewSettings) protected ImageView ivSettings;

    // Base inicial
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it twice.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must happen before initViews and before tvTitle and ivBack are used below.
        ButterKnife.bind(this, view);
        initViews();

        // A fresh component is built on each view creation from the application's component, so
        // the activity's Application must be an AddonsApplication or the cast fails.
        inject(DaggerFragmentComponent.builder()
        .applicationComponent(((AddonsApplication) getActivity().getApplication()).getApplicationComponent())
                .fragmentModule(new FragmentModule(this))
                .build());

        tf = Typeface.createFromAsset(getActivity().getAssets(),"font/small_pixel.ttf");

        tvTitle.setText(getTitle());
        tvTitle.setTypeface(tf);

        // Only creates the dialog; loadInterstitial later renders an ad into it.
        adView = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(getActivity().getApplicationContext()), getActivity());

        fragmentContainer = (FrameLayout) view.findViewById(R.id.fragmentContainer);
        enterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_enter);

        if (showsBackButton()) {
            ivBack.setImageResource(R.mipmap.ic_back);
        }
        else {
            ivBack.setImageResource(R.mipmap.ic_info);
        }


        // Started after injection and header setup so the presenter finds a fully prepared view.
        presenter.start();


        // initRevMob must run first, since initBanner preloads through the revMobAds it sets.
        initRevMob();
        initBanner(view);

    }

    // Eventos de ciclo de vida
    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();

    }

    @Override
    public void onStop() {
        // The presenter is stopped before the fragment's own onStop.
        presenter.stop();
        super.onStop();
    }

    @OnClick(R.id.imageViewBack)
    public void onBackClick(View view){
        // With the info icon shown, showsBackButton is false and a tap here does nothing.
        if (showsBackButton() && view.getId() == R.id.imageViewBack) {
            popBackStackIfAny();
        }
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    // Promociones RevMob
    RevMob revMobAds;
    RevMobBanner revMobBanner;
    /**
     * Starts a RevMob session with the key from the string resources; both session callbacks are
     * empty, so start failures leave no trace.
     */
    private void initRevMob() {
        revMobAds = RevMob.startWithListener(getActivity(), new RevMobAdsListener() {
            @Override
            public void onRevMobSessionStarted() {
            }

            @Override
            public void onRevMobSessionNotStarted(String message) {
            }
        }, getString(R.string.revMob_key));
    }

    // Promociones AppLovin
    private AppLovinInterstitialAdDialog adView;

    // Banner de RevMob
    private void initBanner(final View view) {
        // Skipped when the fragment is no longer attached, since preloading needs the activity.
        if (getActivity() != null) {
            revMobBanner = revMobAds.preLoadBanner(getActivity(), new RevMobAdsListener() {
                @Override
                public void onRevMobAdReceived() {
                    // The ad callback may arrive off the UI thread, so showBanner moves the view
                    // work onto it.
                    showBanner(view);
                }

                @Override
                public void onRevMobAdNotReceived(String message) {
                }

                @Override
                public void onRevMobAdDisplayed() {

                }
            });
        }
    }

    // Mostrar promociones
    private void showBanner(final View view){
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup bannerLayout = (ViewGroup)view.findViewById(R.id.bannerLayout);
                bannerLayout.setVisibility(View.VISIBLE);

                // A View can have only one parent; without this removal, adding an already shown
                // banner would throw an IllegalStateException.
                if (revMobBanner.getParent() != null) {
                    ((ViewGroup)revMobBanner.getParent()).removeView(revMobBanner);
                }

                bannerLayout.addView(revMobBanner);
                revMobBanner.show();
            }
        });
    }

    /**
     * Mostrar un mensaje en forma de Toast en el thread de Activity
     * @param string El mensaje a mostrar
     */
    public void showToast(final String string){
        // Posting to the main looper lets callers on any thread show a toast; getActivity() is
        // read only when the runnable runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Tranción entre fragments contenidos
    FrameLayout fragmentContainer;
    Animation enterAnimation;

    protected void replaceFragment(BaseFragment fragment) {

        // The child fragment manager keeps the nested screen inside this fragment's container.
        // Only the pop-exit animation is set; the enter effect comes from the container animation
        // below.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(0, 0, 0, R.anim.fragment_exit);
        transaction.replace(R.id.fragmentContainer, fragment);
        // Each replace adds one back stack entry, which popFragment or the child's back button
        // later removes.
        transaction.addToBackStack("fragment");
        transaction.commit();

        // commit() is asynchronous, so the container animation starts right away instead of after
        // the new fragment is attached.
        fragmentContainer.startAnimation(enterAnimation);

    }

    // Publicidad a pantalla completa
    protected void loadInterstitial() {

        // Asks for the next interstitial and shows it as soon as it arrives; failures are dropped.
        AppLovinSdk.getInstance(getActivity().getApplicationContext()).getAdService()
                .loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {
                        adView.showAndRender(ad);
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {
                    }
                });

    }

    /**
     * Muestra una animación simple al cargar el adaptador
     * Esconde el adaptador por 150ms y luego lo vuelve a mostrar
     * @param adapter El adaptador a animar
     */
    public void animateAdapter(final AddonsAdapter adapter){
        // Example: the adapter is hidden now and shown again 150 ms later on the main thread,
        // giving a brief reload effect.
        adapter.setVisible(false);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setVisible(true);
            }
        },150);
    }

    /**
     * Quitar la pila de detalles de un subaddon
     * @return Devolver si no hay ningún fragmento en el contenedor
     */
    public boolean popFragment() {

        // Back handling works one level at a time. Example: a list screen holds a detail fragment
        // in its container; if the detail has its own child entries, one of those is popped,
        // otherwise the detail itself is popped, and false is returned. True comes back only when
        // the container is empty, leaving the caller to handle back.
        FragmentManager fragmentManager = getChildFragmentManager();
        // The cast requires that whatever sits in fragmentContainer is a BaseFragment.
        BaseFragment currentFragment = (BaseFragment) fragmentManager.findFragmentById(R.id.fragmentContainer);
        boolean parentFragment;

        if (currentFragment != null) {
            FragmentManager childFragmentManager = currentFragment.getChildFragmentManager();

            // Volver atrás dentro del fragmento contenido
            if (childFragmentManager.getBackStackEntryCount() > 0) {
                childFragmentManager.popBackStack();
            }

            // Volver atrás en este fragmento
            else {
                // popBackStack is asynchronous, so the container is still occupied when this
                // method returns.
                fragmentManager.popBackStack();
            }

            // Se está volviendo a un fragmento anterior
            parentFragment = false;
        }
        else  {
            // Devolver si el fragmento anterior es el padre
            parentFragment = true;
        }

        return parentFragment;

    }

    /**
     * Volver al contenedor padre si hay vista hija
     */
    private void popBackStackIfAny() {

        // Obtener el fragmento que contiene al fragmento actual
        Fragment parentFragment = getParentFragment();

        // Obtener el contenido del fragmento contenedor
        FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();

        // Volver atrás
        if (childFragmentManager.getBackStackEntryCount() > 0) {
            childFragmentManager.popBackStack();
        }

    }

    /**
     * Actuliza la vista de detalles si se está mostrando
     */
    public void refreshDetail(){

        // Detail screens refresh through their presenter; list and favorites screens pass the call
        // to a detail fragment in their container, if one is there. The cast at the lookup assumes
        // that container only ever holds an AddonDetailFragment.
        if (this instanceof AddonDetailFragment) {
            ((AddonDetailContract.AddonDetailPresenter) presenter).refreshDetail();
        } else if (this instanceof FavoritesFragment || this instanceof AddonFragment) {
            AddonDetailFragment fragment = (AddonDetailFragment) getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
            if (fragment != null) {
                fragment.refreshDetail();
            }
        }

    }

}
