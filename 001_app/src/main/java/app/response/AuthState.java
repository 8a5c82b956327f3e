/*
 * Immutable auth snapshot with nullable raw status and identity type. Both derived getters unwrap
 * the status through ForbidStatus, treating null as 0, and act only when the result is 4.
 */
package app.response;

import app.db.migration.DataModel;

import app.child.ForbidStatus;

public final class AuthState implements DataModel {
    private final boolean permBanVerified;
    private final Integer forbiddenStatus;
    private final Integer identityType;

    public AuthState(boolean permBanVerified, Integer forbiddenStatus, Integer identityType) {
        this.permBanVerified = permBanVerified;
        this.forbiddenStatus = forbiddenStatus;
        this.identityType = identityType;
    }

    private int getForbidStatus() {
        return ForbidStatus.unwrapImpl(forbiddenStatus != null ? forbiddenStatus : 0);
    }

    public final int getFixIdentityType() {
        // For example, if the status unwraps to 4 and identityType is 2, this returns 2. Any other
        // status, or a null identityType, gives 0.
        return getForbidStatus() == 4 && identityType != null ? identityType : 0;
    }

    public final Integer getForbiddenStatus() {
        return forbiddenStatus;
    }

    public final Integer getIdentityType() {
        return identityType;
    }

    public final boolean getPermBanVerified() {
        return permBanVerified;
    }

    public final boolean isToFaceAuth() {
        // True only when the unwrapped status is 4 and the permanent ban is not yet verified.
        return getForbidStatus() == 4 && !permBanVerified;
    }
}
