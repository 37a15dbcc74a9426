// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions2.RxPermissions), which no registry serves:
// requests runtime permissions through the Activity (a headless RxPermissionsFragment) and emits one
// Permission per requested name (requestEach; at once for those already granted or revoked by policy), or
// whether all were granted (request).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

@SuppressWarnings("deprecation")
public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final RxPermissionsFragment mRxPermissionsFragment;

    public RxPermissions(@NonNull Activity activity) {
        mRxPermissionsFragment = getRxPermissionsFragment(activity);
    }

    private RxPermissionsFragment getRxPermissionsFragment(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    /** Whether the permission is granted now, without asking. */
    public boolean isGranted(String permission) {
        return mRxPermissionsFragment.isGranted(permission);
    }

    /** Asks for the permissions (when subscribed) and emits true only if all of them are granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> answers) {
                for (Permission answer : answers) {
                    if (!answer.granted) {
                        return false;
                    }
                }
                return true;
            }
        }).toObservable();
    }

    /** Asks for the permissions (when subscribed) and emits the answer for each, in order. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                return requestImplementation(permissions);
            }
        });
    }

    private Observable<Permission> requestImplementation(final String... permissions) {
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unrequestedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (mRxPermissionsFragment.isGranted(permission)) {
                list.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (mRxPermissionsFragment.isRevoked(permission)) {
                list.add(Observable.just(new Permission(permission, false, false)));
                continue;
            }
            PublishSubject<Permission> subject = mRxPermissionsFragment.getSubjectByPermission(permission);
            if (subject == null) {
                unrequestedPermissions.add(permission);
                subject = PublishSubject.create();
                mRxPermissionsFragment.setSubjectForPermission(permission, subject);
            }
            list.add(subject);
        }
        if (!unrequestedPermissions.isEmpty()) {
            mRxPermissionsFragment.requestPermissions(unrequestedPermissions.toArray(new String[0]));
        }
        return Observable.concat(Observable.fromIterable(list));
    }
}
