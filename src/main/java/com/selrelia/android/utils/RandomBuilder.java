/*
 * Draws random floats and ints from one static Random shared by all instances, so setSeed on any
 * instance reseeds every other one; a zero range or bound returns 0 without drawing.
 */
package com.selrelia.android.utils;

import java.util.Random;

public class RandomBuilder {
    private final static Random RANDOM = new Random(System.currentTimeMillis() * 47L);


    /**
     * Bounds may come in either order: (5, 2) gives base 2 and range 3, so the result lies in [2,
     * 5).
     */
    public float getRandom(float min,float max){
        float base = Math.min(min,max);
        max = Math.max(min,max);
        float range = max - base;
        return base + getRandom(range);
    }

    public float getRandom(float range){
        if(range == 0){
            return 0;
        }
        return RANDOM.nextFloat() * range;
    }


    public int getRandom(int max){
        if(max == 0){
            return 0;
        }
       return RANDOM.nextInt(max);
    }

    public void setSeed(long seed){
        RANDOM.setSeed(seed);
    }
}
