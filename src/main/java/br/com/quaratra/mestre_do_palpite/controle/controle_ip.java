package br.com.quaratra.mestre_do_palpite.controle;

// atualmente o nosso controle de IPs é feito por esta classe
public class controle_ip {
    public static String IP_MAQUINA = "203.0.113.10";
}
