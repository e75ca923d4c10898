/*
 * Keeps fourteen static long counters, A to N, each starting at zero and never reset by this
 * class. The getCounter methods read a counter, and the nextCounter methods return its current
 * value and then add one, so the first nextCounterA() returns 0 and leaves counterA at 1. Both
 * kinds lock on the class object, so increments from different threads are not lost, and each call
 * returns a distinct value until the long wraps from Long.MAX_VALUE to Long.MIN_VALUE. The
 * remaining methods are named entry points that each delegate to one next method.
 */
package com.lordara.util;

/**
 * This class defines 14 synchronized sequence counters.
 * */
public final class SequenceCounters {
    private static long counterA;
    private static long counterB;
    private static long counterC;
    private static long counterD;
    private static long counterE;
    private static long counterF;
    private static long counterG;
    private static long counterH;
    private static long counterI;
    private static long counterJ;
    private static long counterK;
    private static long counterL;
    private static long counterM;
    private static long counterN;
    
    /**
     * Counters A, E, H, I, J, K and L are reached only through their own get and next methods; no
     * named entry point below uses them.
     */
    public static synchronized long getCounterA() {
	return counterA;
    }
    
    public static synchronized long getCounterB() {
	return counterB;
    }
    
    public static synchronized long getCounterC() {
	return counterC;
    }
    
    public static synchronized long getCounterD() {
	return counterD;
    }
    
    public static synchronized long getCounterE() {
	return counterE;
    }
    
    public static synchronized long getCounterF() {
	return counterF;
    }
    
    public static synchronized long getCounterG() {
	return counterG;
    }
    
    public static synchronized long getCounterH() {
	return counterH;
    }
    
    public static synchronized long getCounterI() {
	return counterI;
    }
    
    public static synchronized long getCounterJ() {
	return counterJ;
    }
    
    public static synchronized long getCounterK() {
	return counterK;
    }
    
    public static synchronized long getCounterL() {
	return counterL;
    }
    
    public static synchronized long getCounterM() {
	return counterM;
    }
    
    public static synchronized long getCounterN() {
	return counterN;
    }
    
    /**
     * Post-increment: with counterA at 5 this returns 5 and leaves 6, so getCounterA() afterwards
     * always reads one more than the value just handed out.
     */
    public static synchronized long nextCounterA() {
	return counterA++;
    }
    
    public static synchronized long nextCounterB() {
	return counterB++;
    }
    
    public static synchronized long nextCounterC() {
	return counterC++;
    }
    
    public static synchronized long nextCounterD() {
	return counterD++;
    }
    
    public static synchronized long nextCounterE() {
	return counterE++;
    }
    
    public static synchronized long nextCounterF() {
	return counterF++;
    }
    
    public static synchronized long nextCounterG() {
	return counterG++;
    }
    
    public static synchronized long nextCounterH() {
	return counterH++;
    }
    
    public static synchronized long nextCounterI() {
	return counterI++;
    }
    
    public static synchronized long nextCounterJ() {
	return counterJ++;
    }
    
    public static synchronized long nextCounterK() {
	return counterK++;
    }
    
    public static synchronized long nextCounterL() {
	return counterL++;
    }
    
    public static synchronized long nextCounterM() {
	return counterM++;
    }
    
    public static synchronized long nextCounterN() {
	return counterN++;
    }
    
    /**
     * Names for the counters by the request they count: C lists objects or looks up a bucket
     * (GET), B reads an ACL (GET), D reads object details (HEAD), F sets an ACL (PUT), G creates
     * a bucket (PUT), M copies an object or a part (PUT) and N starts or completes a multipart
     * upload (POST). Each returns what the counter's next method returns.
     */
    public static long countListRequest() {
	return nextCounterC();
    }

    /**
     * Shares counter C with countListRequest, so getCounterC() reports the two kinds of call
     * together.
     */
    public static long recordGetRequest() {
	return nextCounterC();
    }

    public static long countAclRequest() {
	return nextCounterB();
    }

    /**
     * Advances counter B, the same counter as countAclRequest.
     */
    public static long countGetAclRequest() {
	return nextCounterB();
    }

    public static long countDetailsRequest() {
	return nextCounterD();
    }

    /**
     * Advances counter D, shared with countDetailsRequest and refreshCounters.
     */
    public static long recordRequest() {
	return nextCounterD();
    }

    /**
     * Advances counter D by one like the other D methods; it resets no counter.
     */
    public static long refreshCounters() {
	return nextCounterD();
    }

    public static long countSetAclRequest() {
	return nextCounterF();
    }

    public static long recordCreateRequest() {
	return nextCounterG();
    }

    /**
     * Advances counter G, the same counter as recordCreateRequest.
     */
    public static long nextCounterU() {
	return nextCounterG();
    }

    /**
     * Sole named entry point for counter M.
     */
    public static long nextCopyCounter() {
	return nextCounterM();
    }

    public static long countMultipartStartRequest() {
	return nextCounterN();
    }

    /**
     * Advances counter N, shared with countMultipartStartRequest.
     */
    public static long increment() {
	return nextCounterN();
    }
    
}
