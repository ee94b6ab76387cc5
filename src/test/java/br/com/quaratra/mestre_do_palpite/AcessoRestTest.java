/*
 * Exercises AcessoRest's own HTTP calls: a POST that the local test server stores, a GET to a
 * socket that never replies, and a POST with no server running.
 */
package br.com.quaratra.mestre_do_palpite;

import static org.junit.Assert.assertEquals;

import br.com.quaratra.mestre_do_palpite.controle.AcessoRest;

import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class AcessoRestTest extends TesteApp {
    private static final String INSERIR_USER = "http://127.0.0.1:8080/MestreDoPalpite/webresources/user/inserir_user";

    @Test
    public void exemploPostEnviaJsonEDevolveResposta() throws Exception {
        iniciar("{}");
        String resposta = new AcessoRest().ExemploPost(INSERIR_USER,
                "{\"nome\":\"Dani\",\"email\":\"dani@mestre.com\",\"time\":\"Dani FC\"}");
        assertEquals("true", resposta);
        // With "{}" the server starts with empty lists, so the posted user is the first one.
        assertEquals("dani@mestre.com", servidor.dados.usuarios.get(0).getEmail());
    }

    // o servidor aceita a conexão e nunca responde
    @Test
    public void chamadaGetDesisteDoServidorQueNaoResponde() throws Exception {
        // Port 0 takes any free port; the socket accepts connections into its backlog, but nothing
        // ever reads or writes.
        try (ServerSocket mudo = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Future<String> resposta = Executors.newSingleThreadExecutor().submit(
                    () -> new AcessoRest().chamadaGet("http://127.0.0.1:" + mudo.getLocalPort() + "/"));
            // The 20-second bound only keeps the test from hanging; chamadaGet itself must give up
            // and return an empty string.
            assertEquals("", resposta.get(20, TimeUnit.SECONDS));
        }
    }

    @Test(expected = AcessoRest.MinhaException.class)
    public void exemploPostSemServidorLancaMinhaException() throws Exception {
        new AcessoRest().ExemploPost(INSERIR_USER, "{}");
    }
}
