/*
 * Returns increasing integers, beginning at start and skipping reserved numbers. With start 0 and
 * skipped {0, 2}, the calls return 1, 3, 4.
 */
package hec.data;

import java.util.SortedSet;
import java.util.TreeSet;

class IndexAllocator {
	int start;
	Integer last = null;
	SortedSet<Integer> skipped = new TreeSet<Integer>();
	public IndexAllocator( int start ){
		this.start = start;
	}

	public void addSkipNumber(Integer skip){
		skipped.add(skip);
	}
	
	public int next(){
		int ret;
		if( last==null ){
			ret = start;
		}
		else{
			ret = last +1;
		}
		while( skipped.contains(ret)){
			++ret;
		}
		last = ret;
		return ret;
	}
}
