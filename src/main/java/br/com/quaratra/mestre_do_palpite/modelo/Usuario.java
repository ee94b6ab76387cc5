/*
 * Holds a user that is built in one constructor call and read only through getters; since there
 * are no setters, a changed value needs a new object. Besides the identity and profile strings, it
 * carries a points total and two flags, adm and pago.
 */
package br.com.quaratra.mestre_do_palpite.modelo;

public class Usuario {
    private int id_usuario;
    private String nome, email, foto, time;
    private int pontos;
    private boolean adm, pago;

    /**
     * Arguments are positional, and adm and pago are both boolean, so swapping them still
     * compiles; callers must keep this order.
     */
    public Usuario(int id_usuario, String nome, String email, String foto, String time, int pontos, boolean adm, boolean pago) {
        this.id_usuario = id_usuario;
        this.nome = nome;
        this.email = email;
        this.foto = foto;
        this.time = time;
        this.pontos = pontos;
        this.adm = adm;
        this.pago = pago;
    }

    public int getId_usuario() {
        return id_usuario;
    }

    public String getNome() {
        return nome;
    }

    public String getEmail() {
        return email;
    }

    public String getFoto() {
        return foto;
    }

    public String getTime() {
        return time;
    }

    public int getPontos() {
        return pontos;
    }

    public boolean isAdm() {
        return adm;
    }

    public boolean isPago() {
        return pago;
    }
}
