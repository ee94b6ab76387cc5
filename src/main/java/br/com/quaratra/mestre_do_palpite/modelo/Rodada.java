/*
 * Read-only holder of a round id and date and time strings; with no setters or constructor, they
 * stay 0 and null unless reflection such as Gson fills them.
 */
package br.com.quaratra.mestre_do_palpite.modelo;

public class Rodada {
    private int id_rodada;
    private String data_final, hora_final;

    public int getId_rodada() {
        return id_rodada;
    }

    public String getData_final() {
        return data_final;
    }

    public String getHora_final() {
        return hora_final;
    }
}
