/**
 * The private constructor means other classes get instances only through makeASundae.
 */
class Sundae {
  private Sundae() {}
  static Sundae makeASundae() { return new Sundae(); }
}
