/**
 * A note handed to Instrument.play.
 */
class Note {
}
