package domen;

/**
 * Two places with the same ptt are equal, so places read from different sources still match.
 */
public class Mesto {

    private int ptt;
    private String naziv;

    public Mesto() {
    }

    public Mesto(int ptt, String naziv) {
        this.ptt = ptt;
        this.naziv = naziv;
    }

    public int getPtt() {
        return ptt;
    }

    public void setPtt(int ptt) {
        this.ptt = ptt;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    @Override
    public boolean equals(Object obj) {
        // Only ptt is compared and naziv is ignored, so (11000, "Beograd") equals (11000,
        // "Zemun").
        return obj instanceof Mesto && ((Mesto) obj).ptt == ptt;
    }

    @Override
    public int hashCode() {
        // Returns ptt, so places that are equal also hash alike.
        return ptt;
    }

    @Override
    public String toString() {
        return naziv;
    }

}
