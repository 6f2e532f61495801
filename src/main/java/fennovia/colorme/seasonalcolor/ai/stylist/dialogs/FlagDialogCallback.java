/*
 * Retrofit callback for a call with no response body; it discards both outcomes.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.dialogs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FlagDialogCallback implements Callback<Void> {
    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
    }

    /**
     * A failed call, network error included, ends here without any notice.
     */
    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
    }

    public FlagDialogCallback() {
    }
}
