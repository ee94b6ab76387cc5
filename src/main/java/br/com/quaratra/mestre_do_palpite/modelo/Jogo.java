/*
 * Plain mutable data holder for one game, with no logic or validation. It holds ids, two int team
 * values with their int results, two boolean flags, five strings, an int day and a string hour.
 * The full constructor sets every field in one call. The no-arg constructor leaves ints at 0,
 * booleans false and strings null, to be filled later through the setters.
 */
package br.com.quaratra.mestre_do_palpite.modelo;

public class Jogo {
    /**
     * Every int here is stored exactly as passed, with no range check, so 0 can mean either "given
     * as 0" or "never set".
     */
    private int id_jogos, rodada_id, time1, time2,resul1,resul2;
    /**
     * Both flags start false when the no-arg constructor is used.
     */
    private boolean coringa, corrigido;
    /**
     * These strings stay null until a setter or the full constructor assigns them.
     */
    private String a,b,foto_a,foto_b,info;
    private int dia;
    private String hora;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getDia() {
        return dia;
    }

    public void setDia(int dia) {
        this.dia = dia;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getFoto_a() {
        return foto_a;
    }

    public void setFoto_a(String foto_a) {
        this.foto_a = foto_a;
    }

    public String getFoto_b() {
        return foto_b;
    }

    public void setFoto_b(String foto_b) {
        this.foto_b = foto_b;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    /**
     * Arguments map by position onto fields, and many neighbouring parameters share a type, so
     * swapped ints, booleans or strings compile silently.
     */
    public Jogo(int id_jogos, int rodada_id, int time1, int time2, int resul1, int resul2, boolean coringa, boolean corrigido, String a,String b,String foto_a,String foto_b,String info,int dia,String hora) {
        this.id_jogos = id_jogos;
        this.rodada_id = rodada_id;
        this.time1 = time1;
        this.time2 = time2;
        this.resul1 = resul1;
        this.resul2 = resul2;
        this.coringa = coringa;
        this.corrigido = corrigido;
        this.a = a;
        this.b = b;
        this.foto_a = foto_a;
        this.foto_b = foto_b;
        this.info = info;
        this.dia = dia;
        this.hora = hora;

    }

    /**
     * Leaves every field at its Java default, relying on setters afterwards.
     */
    public Jogo() {

    }

    public int getId_jogos() {
        return id_jogos;
    }

    public void setId_jogos(int id_jogos) {
        this.id_jogos = id_jogos;
    }

    public int getRodada_id() {
        return rodada_id;
    }

    public void setRodada_id(int rodada_id) {
        this.rodada_id = rodada_id;
    }

    public int getTime1() {
        return time1;
    }

    public void setTime1(int time1) {
        this.time1 = time1;
    }

    public int getTime2() {
        return time2;
    }

    public void setTime2(int time2) {
        this.time2 = time2;
    }

    /**
     * resul1 follows time1 in the constructor's argument order, just as resul2 follows time2.
     */
    public int getResul1() {
        return resul1;
    }

    public void setResul1(int resul1) {
        this.resul1 = resul1;
    }

    public int getResul2() {
        return resul2;
    }

    public void setResul2(int resul2) {
        this.resul2 = resul2;
    }

    public boolean isCoringa() {
        return coringa;
    }

    public void setCoringa(boolean coringa) {
        this.coringa = coringa;
    }

    public boolean isCorrigido() {
        return corrigido;
    }

    /**
     * Only overwrites the flag; nothing else in this class changes or reads it.
     */
    public void setCorrigido(boolean corrigido) {
        this.corrigido = corrigido;
    }
}
