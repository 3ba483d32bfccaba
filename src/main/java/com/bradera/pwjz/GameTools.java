/*
 * Loads game data from packed resource files. readFromFile decodes the n-th record of a classpath
 * dat file into a flat int array and stores its dimensions in length_1 to length_3. createArray_2
 * and createArray_3 then reshape that array row-major using those fields, so the dimensions must
 * come from the same read. createImage pulls one or more encoded bitmaps out of a raw resource
 * that holds a count, a table of sizes and then the images. Read failures are caught and printed,
 * and leave null results.
 */
package com.bradera.pwjz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class GameTools {
	public InputStream input;
	public int[] image_size;
	public byte[] byteArray;
	/**
	 * Dimensions of the last record read; unused dimensions stay 1.
	 */
	int length_1,length_2,length_3;
	int[] Array_1;
	int[][] Array_2;
	int[][][] Array_3;
	byte type;
	
	//给array_1分配空间
	public void createArray_1(int n,String FileName){
		Array_1 = readFromFile(FileName,n);
	}
	
	//给array_2分配空间,以行优先
	public void createArray_2(int n,String FileName){
		int[] x = readFromFile(FileName,n);
		// Element x[i] lands at row i / length_2, column i % length_2; with length_2 = 4, index 9
		// goes to [2][1].
		Array_2 = new int[length_1][length_2];
		for(int i=0;i<x.length;i++){
			int a=i/length_2;int b = i%length_2;
			Array_2[a][b] =x[i];
		}
	}

	
	//给array_3分配空间,以行优先
	public void createArray_3(int n,String FileName){
		int[] x = readFromFile(FileName,n);
		int z=0;
		Array_3 = new int[length_1][length_2][length_3];
		for(int x1=0;x1<length_1;x1++)
			for(int x2=0;x2<length_2;x2++)
				for(int x3=0;x3<length_3;x3++){
					Array_3[x1][x2][x3]=x[z];z++;
				}
			
	}
	
	//构造三个数组的函数
	public int[] GetArray_1(int n,String FileName){
		createArray_1(n,FileName);
		return Array_1;
	}
	
	public int[][] GetArray_2(int n,String FileName){
		createArray_2(n,FileName);
		return Array_2;
	}
	
	public int[][][] GetArray_3(int n,String FileName){
		createArray_3(n,FileName);
		return Array_3;
	}
	
	
	/*
	 * 从压缩的dat文件中读取第n个数组的数据(按行优先展开),读取失败时返回null。
	 */
	public  int[] readFromFile(String FileName,int n) {
		DataInputStream is;
			is = new DataInputStream(this.getClass().getResourceAsStream(FileName));
			try {
				type = 0;
				int i,j,len,length;
				len = n;
				length = 0;
				int[] array1;
				do
				{
					int dat_1;
					length_1=1;length_2=1;length_3=1;
					type = is.readByte();
					switch(type){
						case 0x01:
							dat_1 = is.readByte();
							dat_1 = dat_1 & 0xFF;
							length_1 = is.readByte();
							length_1 = length_1*256+dat_1;
							dat_1 = is.readByte();
							dat_1 = dat_1 & 0xFF;
							length = is.readByte();
							length = length*256+dat_1;
							break;
						case 0x02:
							dat_1 = is.readByte();
							dat_1 = dat_1 & 0xFF;
							length_1 = is.readByte();
							length_1 = length_1*256+dat_1;
							dat_1 = is.readByte();
							dat_1 = dat_1 & 0xFF;
							length_2 = is.readByte();
							length_2 = length_2*256+dat_1;
							dat_1 = is.readByte();
							dat_1 = dat_1 & 0xFF;
							length = is.readByte();
							length = length*256+dat_1;
							
							break;
						case 0x03:
							dat_1 = is.readByte();
							dat_1 = dat_1 & 0xFF;
							length_1 = is.readByte();
							length_1 = length_1*256+dat_1;
							dat_1 = is.readByte();
							dat_1 = dat_1 & 0xFF;
							length_2 = is.readByte();
							length_2 = length_2*256+dat_1;
							
							dat_1 = is.readByte();
							dat_1 = dat_1 & 0xFF;
							length_3 = is.readByte();
							length_3 = length_3*256+dat_1;
							
							dat_1 = is.readByte();
							dat_1 = dat_1 & 0xFF;
							length = is.readByte();
							length = length*256+dat_1;
						
							break;
						// Any other type byte leaves all dimensions 1 and a payload size of 0, so
						// nothing is skipped.
						default:
							break;
					}
					// The target record's payload is not skipped, which leaves the stream at its
					// first data byte.
					if(len!=1)
						is.skipBytes(length);
					
					len--;
					
				}while(len!=0);
				
				 // The element count comes from the dimensions, not the payload size; a 3 by 4
				 // record yields 12 values.
				 length = length_1*length_2*length_3;
				 array1 = new int[length];//定义最后得到的数组
				
				for(i=0;i<length;i++){
					j=is.readByte();
					
					// A byte of -128 starts an escape. Code 2 is followed by a count and that many
					// two-byte little-endian values. Code 3 is followed by a count and one signed
					// byte repeated count times. Any other byte is stored as its signed value; for
					// example, -128, 3, 4, 9 writes four 9s.
					if(j==-128){
						int dat_2,m;
						dat_2=is.readByte();
						switch(dat_2){
							case 0x02:
								int dat_1;
								j=is.readByte();
								for(m=1;m<= j;m++){
									dat_1 = is.readByte();
									dat_1 = dat_1&0xFF;//读取一个字节
									dat_1 = dat_1 + ((int)is.readByte()<<8);//读取两个字节
									array1[i] = dat_1;
									i++;
								}
								// Steps back one so the outer loop's i++ lands on the slot right
								// after the run.
								i--;
								break;
							case 0x03:
								j=is.readByte();
								dat_2=is.readByte();
								for(m=1;m<= j;m++){
									array1[i] = dat_2;
									i++;
								}
								i--;
								break;
							default:
								break;
						}
					}else
					array1[i] = j;
			  }
				return array1;
			}catch(EOFException e){
	        }catch(IOException e){
	            e.printStackTrace();
	        }finally{
	            try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
			// End of stream, including a short record, ends quietly with null; other I/O errors
			// are printed first.
			return null;
	}
	
	/**
	 * 
	 * @param img       读取出的图片
	 * @param C_ID      图片数据的raw资源id
	 * @param ID        第一张图片的序号
	 * @param Image_Num 连续读取的图片数量
	 */
	public void createImage(Context context,Bitmap[] img,int C_ID,int ID,int Image_Num){
		try
		{
			input = context.getResources().openRawResource(C_ID);
			DataInputStream dataStream=new DataInputStream(input);
			// The layout is one unsigned count byte, then a two-byte, low-first size for each
			// image, then each image followed by one separator byte. Both the +1 in the skip and
			// the readByte after decoding step over that separator. ID counts from 0.
			int AllImage=dataStream.readUnsignedByte();
			image_size=new int[AllImage];
			byte lowByte,highByte;
			//get the size of each image
			for(int i=0;i<AllImage;i++)
			{
				lowByte=dataStream.readByte();
				highByte=dataStream.readByte();
				image_size[i]=(highByte&0xff)<<8|(lowByte&0xff);
			}
			//跳过前面的图片
			for(int i=0;i<ID;i++)
				dataStream.skipBytes(image_size[i]+1);
			
			// img needs room for Image_Num entries. After an exception, which is caught and
			// printed, the remaining entries keep whatever they held before.
			for(int i=0;i<Image_Num;i++)
			{
				byteArray=null;
				byteArray=new byte[image_size[ID+i]];
				dataStream.readFully(byteArray);
				// decodeByteArray returns null for bytes it cannot decode.
				img[i]= BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
				dataStream.readByte();
			}
			
		}
		catch(Exception ex){
    		ex.printStackTrace();
    	}
		finally{
			try {
				if(input != null) input.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns null when the read fails before the image is decoded.
	 */
	public Bitmap createImage(Context context,int C_ID,int ID){
		Bitmap img[]=new Bitmap[1];
		this.createImage(context, img, C_ID,ID, 1);
		return img[0];
	}

}
