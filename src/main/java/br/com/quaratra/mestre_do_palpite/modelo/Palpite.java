/*
 * Holds one guess as MeusPalpites receives it from the server. Gson fills the fields by their
 * names, so renaming id_palpite, user_id, jogo_id, r1 or r2 stops the matching JSON keys from
 * loading.
 */
package br.com.quaratra.mestre_do_palpite.modelo;

public class Palpite {
    /**
     * r1 and r2 are the two scores of the guess, which MeusPalpites prints as "r1 X r2".
     */
    private int id_palpite, user_id, jogo_id, r1, r2;
    private boolean corrigido;

    public int getId_palpite() {
        return id_palpite;
    }

    public void setId_palpite(int id_palpite) {
        this.id_palpite = id_palpite;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getJogo_id() {
        return jogo_id;
    }

    public void setJogo_id(int jogo_id) {
        this.jogo_id = jogo_id;
    }

    public int getR1() {
        return r1;
    }

    public void setR1(int r1) {
        this.r1 = r1;
    }

    public int getR2() {
        return r2;
    }

    public void setR2(int r2) {
        this.r2 = r2;
    }

    public void setCorrigido(boolean corrigido) {
        this.corrigido = corrigido;
    }
}
