package got7.kr.co.fanlight.fanlightapp.concert;

/**
 * One seat of a seat reply; GetConcertSeatDataTask names it as the type of its list.
 */
public class ConcertSeat {
}
