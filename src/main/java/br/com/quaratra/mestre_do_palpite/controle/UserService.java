/*
 * Declares one Retrofit POST call that sends a Usuario as the request body and receives a Boolean.
 */
package br.com.quaratra.mestre_do_palpite.controle;

import br.com.quaratra.mestre_do_palpite.modelo.Usuario;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

//Endpoint

public interface UserService {
    @POST("user/inserir_user")
    Call<Boolean> inserirUser(@Body Usuario usuario);

}
