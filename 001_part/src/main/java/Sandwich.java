/**
 * Its method f builds a new Lunch and discards the reference.
 */
class Sandwich{
  void f() { new Lunch(); } }
