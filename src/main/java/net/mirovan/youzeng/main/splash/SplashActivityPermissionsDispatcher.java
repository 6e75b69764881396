/*
 * Routes the splash screen's request for three location permissions. If all of them are held, it
 * calls showPermissions straight away. If the system says a rationale should be shown, it hands
 * the activity a pending request for its rationale dialog, and otherwise it asks the system
 * directly. The result callback maps a full grant to showPermissions, and a denial to either
 * onPermissionsNeverAskAgain or onPermissionsDenied.
 */
package net.mirovan.youzeng.main.splash;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
  /**
   * Request code 0 ties the request to its result. onRequestPermissionsResult ignores any other
   * code.
   */
  private static final int REQUEST_SHOWPERMISSIONS = 0;

  private static final String[] PERMISSION_SHOWPERMISSIONS = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"};

  private SplashActivityPermissionsDispatcher() {
  }

  static void showPermissionsWithPermissionCheck(SplashActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPERMISSIONS)) {
      target.showPermissions();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWPERMISSIONS)) {
        target.showRationaleForPermission(new SplashActivityShowPermissionsPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWPERMISSIONS, REQUEST_SHOWPERMISSIONS);
      }
    }
  }

  static void onRequestPermissionsResult(SplashActivity target, int requestCode,
                                         int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWPERMISSIONS:
      // verifyPermissions checks the grant results for the requested permissions, and any denied
      // entry sends the flow into the denial branch.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showPermissions();
      } else {
        // After a denial, Android reports that no rationale should be shown when the user has
        // chosen not to be asked again. That case is told apart from an ordinary denial this way.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWPERMISSIONS)) {
          target.onPermissionsNeverAskAgain();
        } else {
          target.onPermissionsDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class SplashActivityShowPermissionsPermissionRequest implements PermissionRequest {
    /**
     * The activity is held weakly so a pending rationale dialog does not keep it alive. If it has
     * already been collected, proceed and cancel do nothing.
     */
    private final WeakReference<SplashActivity> weakTarget;

    private SplashActivityShowPermissionsPermissionRequest(SplashActivity target) {
      this.weakTarget = new WeakReference<SplashActivity>(target);
    }

    @Override
    public void proceed() {
      SplashActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWPERMISSIONS, REQUEST_SHOWPERMISSIONS);
    }

    @Override
    public void cancel() {
      SplashActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionsDenied();
    }
  }
}
