/*
 * Handles completion of the task that stops a Cast remote display on behalf of the given service.
 * Success and failure are both logged. On failure, any callbacks object the service holds gets
 * onRemoteDisplaySessionError with Status code 2202. The service's session is cleared in every
 * case.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class StopRemoteDisplayListener implements OnCompleteListener<Void> {
    private final CastRemoteDisplayLocalService service;

    StopRemoteDisplayListener(CastRemoteDisplayLocalService service) {
        this.service = service;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            CastRemoteDisplayLocalService.logMessage(this.service, "remote display stopped");
        } else {
            CastRemoteDisplayLocalService.logMessage(this.service, "Unable to stop the remote display, result unsuccessful");
            // The callbacks reference may hold nothing, so the error is reported only when a
            // callbacks object is present.
            if (this.service.callbacks.get() != null) {
                ((CastRemoteDisplayLocalService.Callbacks) this.service.callbacks.get()).onRemoteDisplaySessionError(new Status(2202));
            }
        }
        // Runs after both branches, so a failed stop still leaves the service with no session.
        CastRemoteDisplayLocalService.setSession(this.service, null);
    }
}
