/**
 * Prints which play method ran when it is handed a Note.
 */
class Instrument {
    public void play(Note n) {
        System.out.println("Instrument.play()");
    }
}
