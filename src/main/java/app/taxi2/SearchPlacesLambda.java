/*
 * Coroutine block that handles one place-suggestions response for query; create stores the
 * response, and invokeSuspend reads it. If loading is already false, the response is dropped. If a
 * query was queued in lastQuery meanwhile, it clears that field, calls g(null) on any pending job
 * and submits the queued query instead. Otherwise it records the query with its places as
 * lastResult, publishes the places and clears loading.
 */
package app.taxi2;

import app.camera.compose.I2_2;

import java.util.List;

import tormevan.rider.data.taxi.PlaceSuggestionsResponse;

import tg.q0_2;

import wg.P0_2;

public final class SearchPlacesLambda extends bg.i_2 implements ig.d_2 {
    public final String query;
    public Object response;
    public final WhereToGoViewModel viewModel;

    public SearchPlacesLambda(WhereToGoViewModel viewModel, String query, Zf.f_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.query = query;
    }

    @Override
    public final Zf.f_2 create(Object obj, Zf.f_2 continuation) {
        SearchPlacesLambda searchPlacesLambda = new SearchPlacesLambda(this.viewModel, this.query, continuation);
        searchPlacesLambda.response = obj;
        return searchPlacesLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the other blocks here, invoke returns invokeSuspend's own result, which is Unit
        // on every path.
        return ((SearchPlacesLambda) create((PlaceSuggestionsResponse) obj, (Zf.f_2) obj2)).invokeSuspend(Uf.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        PlaceSuggestionsResponse response = (PlaceSuggestionsResponse) this.response;
        WhereToGoViewModel viewModel = this.viewModel;
        boolean loading = (Boolean) viewModel.loadingState.getValue();
        Uf.w_2 unit = Uf.w_2.a;
        // With loading false the response changes no state at all.
        if (!loading) {
            return unit;
        }
        // A query queued meanwhile replaces these results: cancel the running job and submit it
        String lastQuery = viewModel.lastQuery;
        if (lastQuery != null) {
            viewModel.lastQuery = null;
            q0_2 pendingJob = viewModel.pendingJob;
            if (pendingJob != null) {
                pendingJob.g(null);
            }
            WhereToGoViewModel.submitQuery(viewModel, lastQuery);
            return unit;
        }
        List places = response.places;
        String query = this.query;
        // The query is kept together with its places, so the stored result says which text
        // produced it.
        viewModel.lastResult = new Uf.g_2(query, places);
        viewModel.resultsState.o(places);
        Boolean bool = Boolean.FALSE;
        P0_2 loadingState = viewModel.loadingState;
        loadingState.p(null, bool);
        return unit;
    }
}
