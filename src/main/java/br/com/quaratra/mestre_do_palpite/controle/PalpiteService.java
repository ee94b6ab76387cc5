/*
 * Declares Retrofit calls that send a Palpite as the request body and get a Boolean back.
 */
package br.com.quaratra.mestre_do_palpite.controle;

import br.com.quaratra.mestre_do_palpite.modelo.Palpite;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

//Endpoint

public interface PalpiteService {
    @POST("jogo/palpite")
    Call<Boolean> inserirPalpite(@Body Palpite palpite);
    /**
     * Updating uses PUT on its own path, separate from the POST insert path.
     */
    @PUT("jogo/atualizar_palpite")
    Call<Boolean> atualizarPalpite(@Body Palpite palpite);
}
